/*
 * A callback that takes an int action code; Utils.removeValidation sends 1 on each text change.
 */
package com.fenravo.common.callBacks;

public interface ValidationClicked {

    void onValidationClicked(int action);
}
