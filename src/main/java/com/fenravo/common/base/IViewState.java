/*
 * Defines what a screen reads from a request state: which state it is, the loading flag, the data
 * and the error.
 */
package com.fenravo.common.base;

/**
 * The state of one request as its screen observes it.
 */
public interface IViewState<T> {

    enum State {LOADING, SUCCESS, ERROR, CONFIRMATION, INPUT}

    State whichState();

    boolean isLoading();

    T fetchData();

    ViewError fetchError();

    /**
     * Holds a string resource ID rather than text, so the screen resolves it in its own locale.
     */
    class ViewError {
        private final int messageResourceId;

        public ViewError(int messageResourceId) {
            this.messageResourceId = messageResourceId;
        }

        public int getMessageResourceId() {
            return messageResourceId;
        }
    }
}
