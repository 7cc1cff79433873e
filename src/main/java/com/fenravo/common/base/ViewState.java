/*
 * An immutable request state built only through three factories; the private constructor keeps
 * each state's fields consistent.
 */
package com.fenravo.common.base;

public class ViewState<T> implements IViewState<T> {

    private final State state;
    private final boolean loading;
    private final T data;
    private final ViewError error;

    private ViewState(State state, boolean loading, T data, ViewError error) {
        this.state = state;
        this.loading = loading;
        this.data = data;
        this.error = error;
    }

    public static <T> ViewState<T> loading(boolean loading) {
        // LOADING carries the flag both ways, true when a request starts and false when it ends;
        // data and error are null.
        return new ViewState<>(State.LOADING, loading, null, null);
    }

    public static <T> ViewState<T> success(T data) {
        // Sets loading to false and the error to null, and holds whatever data the caller passed.
        return new ViewState<>(State.SUCCESS, false, data, null);
    }

    public static <T> ViewState<T> error(int messageResourceId) {
        // Holds only the message resource; fetchData returns null.
        return new ViewState<>(State.ERROR, false, null, new ViewError(messageResourceId));
    }

    @Override
    public State whichState() {
        return state;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public T fetchData() {
        return data;
    }

    @Override
    public ViewError fetchError() {
        return error;
    }
}
