/*
 * An ArrayAdapter for FilterModel items; each row shows FilterModel.toString, which returns the
 * item's name.
 */
package com.fenravo.fenravo.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fenravo.fenravo.Model.FilterModel;

import java.util.List;

public class MySpinnerProfileAdapter extends ArrayAdapter<FilterModel> {

    public MySpinnerProfileAdapter(Context context, int resource, List<FilterModel> list) {
        super(context, resource, list);
    }
}
