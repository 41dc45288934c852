/*
 * A small menu popup built from popup_common that wraps its content and takes focus. Callers
 * attach the click handlers for its two rows by id and then show it themselves.
 */
package com.evlerex.partner.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evlerex.partner.R;

// Hotel row menu with "add room" and "delete hotel".
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Activity context) {
        // The inflated layout has no parent, so the size comes from the two WRAP_CONTENT values.
        // The final true makes the popup focusable, so it takes key input while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_common, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Looks up the row on each call, so a later call replaces the earlier listener.
     */
    public void setOnAddRoomClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.tv_add_room).setOnClickListener(listener);
    }

    public void setOnDeleteHotelClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.tv_delete_hotel).setOnClickListener(listener);
    }
}
