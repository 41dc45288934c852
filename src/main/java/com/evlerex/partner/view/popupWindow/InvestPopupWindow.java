/*
 * A full-width popup that lists investors. The constructor inflates popup_invest and fills its
 * RecyclerView through an InvestorAdapter built from a copy of the given list. Row taps go to the
 * listener that setOnItemClickListener places on that adapter, which can happen any time after
 * construction.
 */
package com.evlerex.partner.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlerex.partner.R;
import com.evlerex.partner.adapter.InvestorAdapter;
import com.evlerex.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

// Drop-down listing the investors; row taps go to the listener set with setOnItemClickListener.
public class InvestPopupWindow extends PopupWindow {
    /**
     * Kept so setOnItemClickListener can reach the adapter after the constructor has finished.
     */
    private final InvestorAdapter adapter;

    public InvestPopupWindow(Activity context, List<UserInfo> data) {
        // MATCH_PARENT makes the popup as wide as the window it drops into, and its height follows
        // the rows.
        super(LayoutInflater.from(context).inflate(R.layout.popup_invest, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // The list is copied, so later changes to the caller's list do not show here; data must
        // not be null.
        adapter = new InvestorAdapter(new ArrayList<>(data));
        RecyclerView recyclerView = getContentView().findViewById(R.id.rv_invest);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
