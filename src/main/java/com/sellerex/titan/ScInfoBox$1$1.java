/*
 * One click listener class shared by several widgets: classId chooses the behaviour and target
 * holds the object it acts on. Each classId must be paired with the matching target type, because
 * every branch casts target and branches 5 and 6 also cast the clicked view; a wrong pairing
 * throws ClassCastException on click. Branch 0 serves the info box button. The other branches act
 * on dialog buttons, action modes, toolbars, calendars, navigation menus, text field end icons and
 * a keyboard dialog.
 */
package com.sellerex.titan;

import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.Toolbar$ExpandedActionViewMenuPresenter;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.NavigationMenuPresenter$NavigationMenuAdapter;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.io.CloseableKt;

public final class ScInfoBox$1$1 implements View.OnClickListener
{
    public final Object target;
    public final int classId;

    public ScInfoBox$1$1(Object target, int classId)
    {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.classId)
        {
            case 0:
            {
                // The box's own listener runs before dismiss is requested.
                ScInfoBox$1 showTask = (ScInfoBox$1)this.target;
                showTask.box.listener.onClick(v);
                showTask.box.dismiss();
                break;
            }
            case 1:
            {
                AlertController alertController = (AlertController)target;
                Message message = null;
                if (v == alertController.mButtonPositive && alertController.mButtonPositiveMessage != null) {
                    // Message.obtain copies the stored message because sendToTarget recycles what
                    // it sends; sending the stored one itself would use it up on the first click.
                    message = Message.obtain(alertController.mButtonPositiveMessage);
                } else if (v == alertController.mButtonNegative && alertController.mButtonNegativeMessage != null) {
                    message = Message.obtain(alertController.mButtonNegativeMessage);
                } else if (v == alertController.mButtonNeutral && alertController.mButtonNeutralMessage != null) {
                    message = Message.obtain(alertController.mButtonNeutralMessage);
                }

                // A click on a view that matches no button, or on a button that has no message,
                // sends nothing here.
                if(message != null)
                    message.sendToTarget();

                // Message 1 carrying the dialog goes to the controller's handler after any button
                // message, whichever view was clicked.
                alertController.mHandler.obtainMessage(1, alertController.mDialog).sendToTarget();
                break;
            }
            case 2:
            {
                ((ActionMode)target).finish();
                break;
            }
            case 3:
            {
                Toolbar$ExpandedActionViewMenuPresenter expandedPresenter = ((Toolbar)target).mExpandedMenuPresenter;
                // A missing presenter or no expanded item leaves the click without effect.
                MenuItemImpl expandedItem = expandedPresenter == null ? null : expandedPresenter.mCurrentExpandedItem;
                if (expandedItem != null)
                    expandedItem.collapseActionView();
                break;
            }
            case 4:
            {
                MaterialCalendar calendar = (MaterialCalendar)target;
                int calendarSelector = calendar.calendarSelector;
                // Selector values 1 and 2 swap on each click, and any other value is left as it
                // is.
                if (calendarSelector == 2)
                    calendar.setSelector$1(1);
                else if (calendarSelector == 1)
                    calendar.setSelector$1(2);
                break;
            }
            case 5:
            {
                NavigationMenuItemView itemView = (NavigationMenuItemView)v;
                NavigationMenuPresenter presenter = (NavigationMenuPresenter)target;
                NavigationMenuPresenter$NavigationMenuAdapter adapter = presenter.adapter;
                boolean checkedChanged = true;
                if (adapter != null)
                    adapter.updateSuspended = true;

                MenuItemImpl itemData = itemView.getItemData();
                boolean performed = presenter.menu.performItemAction(itemData, presenter, 0);
                // Only a checkable item whose action was performed becomes the adapter's checked
                // item. Null item data, a non-checkable item or an action that was not performed
                // clears checkedChanged instead.
                if (itemData != null && itemData.isCheckable() && performed)
                    presenter.adapter.setCheckedItem(itemData);
                else
                    checkedChanged = false;

                // The adapter is read again rather than reused, so the flag is cleared on whatever
                // adapter the presenter holds after the action.
                NavigationMenuPresenter$NavigationMenuAdapter currentAdapter = presenter.adapter;
                if (currentAdapter != null)
                    currentAdapter.updateSuspended = false;

                if (checkedChanged)
                    presenter.updateMenuView(false);
                break;
            }
            case 6:
            {
                MenuItemImpl menuItem = ((NavigationBarItemView)v).getItemData();
                NavigationBarMenuView menuView = ((NavigationBarMenuView)target);
                // The item is marked checked only when performItemAction returns false.
                if (!menuView.menu.performItemAction(menuItem, menuView.presenter, 0))
                    menuItem.setChecked(true);
                break;
            }
            case 7:
            {
                ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate)target;
                TextInputLayout it = clearTextEndIconDelegate.textInputLayout;
                Editable text = it.getEditText().getText();
                // A null Editable is skipped, but the icon state is refreshed either way.
                if(text != null)
                    text.clear();

                CloseableKt.refreshIconDrawableState(it, it.endIconView, it.endIconTintList);
                break;
            }
            case 8:
            {
                DropdownMenuEndIconDelegate dropdownEndIcon = (DropdownMenuEndIconDelegate)target;
                // The edit text is cast to AutoCompleteTextView, so this branch requires the
                // layout to hold one.
                DropdownMenuEndIconDelegate._access$500(dropdownEndIcon, (AutoCompleteTextView) dropdownEndIcon.textInputLayout.getEditText());
                break;
            }
            case 9:
            {
                PasswordToggleEndIconDelegate passwordDelegate = (PasswordToggleEndIconDelegate)target;
                TextInputLayout textInputLayout = passwordDelegate.textInputLayout;
                EditText editText = textInputLayout.getEditText();

                if (editText != null) {
                    // The caret position is saved before the transformation changes and restored
                    // afterwards. getSelectionEnd gives -1 when there is no selection, and then
                    // nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // When _access$000 is true the transformation is removed and the text shows
                    // plainly; otherwise PasswordTransformationMethod masks it.
                    if (PasswordToggleEndIconDelegate._access$000(passwordDelegate))
                        editText.setTransformationMethod(null);
                    else
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    if (selectionEnd >= 0)
                        editText.setSelection(selectionEnd);

                    CloseableKt.refreshIconDrawableState(textInputLayout, textInputLayout.endIconView, textInputLayout.endIconTintList);
                }

                break;
            }
            default:
                ((KeyboardDialog)target).gameApp.runOnView(new TitanEditText$1(6));
                break;
        }
    }
}
