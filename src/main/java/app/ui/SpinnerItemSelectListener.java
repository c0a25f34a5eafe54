/*
 * Reacts to a selected adapter item in one of two ways, chosen by kind. Kind 0 treats the target
 * as a ListPopup and, when a real position is chosen, stops hiding the selection in its dropdown
 * list. Any other kind passes the position to the SearchView's q method. Clearing the selection
 * does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemSelectListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION, so a selection that is not a real item
                // changes nothing.
                if (position != -1) {
                    PopupListView listView = ((ListPopup) this.target).dropDownList;
                    // The dropdown list may not exist yet, and then the selection is ignored.
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).q(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
