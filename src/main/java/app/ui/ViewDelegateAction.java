/*
 * Overrides ForwardingHelper's popup hooks for a view, in one of two modes chosen by kind. Kind 0
 * treats the view as an ActionMenuHost and works through its presenter's overflow popup. Any other
 * kind treats the view as a DropDownSpinner, with extra as its DropDownPopup. A view or extra of
 * the wrong type fails with ClassCastException when a hook runs.
 */
package app.ui;

import android.view.View;

import menu.PopupList;
import menu.PopupProvider;

public final class ViewDelegateAction extends ForwardingHelper {
    public final View view;
    public final Object extra;
    public final int kind;

    public ViewDelegateAction(View view, View anchor, Object extra, int kind) {
        // The anchor goes to ForwardingHelper, and it can be a different view from the one acted
        // on.
        super(anchor);
        this.kind = kind;
        this.view = view;
        this.extra = extra;
    }

    /**
     * Returns null while the presenter has no overflow popup; other kinds return extra itself.
     */
    @Override
    public final PopupList getDropDownCallback() {
        switch (this.kind) {
            case 0:
                PopupProvider popupProvider = ((ActionMenuHost) this.view).presenter.overflowPopup;
                if (popupProvider == null) {
                    return null;
                }
                return popupProvider.getPopup();
            default:
                return (DropDownPopup) this.extra;
        }
    }

    /**
     * Both modes return true. The spinner's popup is shown only when it is not already showing,
     * using the spinner's text direction and alignment.
     */
    @Override
    public final boolean showPopup() {
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                ((ActionMenuHost) view).presenter.showOverflowMenu();
                return true;
            default:
                DropDownSpinner spinner = (DropDownSpinner) view;
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.dropDownPopup.show(ViewLayoutUtil.getTextDirection(spinner), ViewLayoutUtil.getTextAlignment(spinner));
                }
                return true;
        }
    }

    /**
     * While an overflow open is pending, returns false and leaves the menu alone. Other kinds hide
     * through the superclass and report true.
     */
    @Override
    public final boolean hidePopup() {
        switch (this.kind) {
            case 0:
                MenuPresenter presenter = ((ActionMenuHost) this.view).presenter;
                if (presenter.pendingOverflowOpen != null) {
                    return false;
                }
                presenter.hideOverflowMenu();
                return true;
            default:
                super.hidePopup();
                return true;
        }
    }
}
