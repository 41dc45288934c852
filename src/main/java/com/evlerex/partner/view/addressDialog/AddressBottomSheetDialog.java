/*
 * Drives a level-by-level address pick. The first show() starts level 0, and each level change
 * tells the TabSelectChangeListener the level and the id picked one level up; the caller answers
 * with setCurrentAddressList. Picking an item records its name and id, then either moves down a
 * level or, at level maxLevel - 1, reports all names through onSelectEnd and closes. names and ids
 * always have the same length. Tapping a tab returns to that level and drops the picks from it
 * downward.
 */
package com.evlerex.partner.view.addressDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.R;
import com.evlerex.partner.adapter.AddressItemAdapter;
import com.evlerex.partner.bean.AddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog choosing one address per level. Tabs show the names chosen so far and then the
 * current level; the list shows the current level's items, supplied through setCurrentAddressList.
 */
public class AddressBottomSheetDialog extends Dialog {

    /**
     * onSelect fires on every pick with that item's name. onSelectEnd fires after the pick at the
     * last level, with names from level 0 down.
     */
    public interface AddressSelectListener {
        void onSelectEnd(String[] areas);

        void onSelect(String address);
    }

    public interface TabSelectChangeListener {
        /**
         * parentId is 0 for level 0 and otherwise the id picked at level - 1.
         */
        void onSelectChange(int level, int parentId);
    }

    /**
     * The number of levels to pick. The default of 1 ends the dialog after a single pick.
     */
    private int maxLevel = 1;
    private int currentLevel;
    /**
     * Makes only the first show() request level 0. Later shows keep the current path and list.
     */
    private boolean started;
    /**
     * Text shown on a tab whose level has no pick yet.
     */
    private String tabDefaultText = "";
    /**
     * Parallel lists indexed by level. Entry i is the name and id picked at level i.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Integer> ids = new ArrayList<>();
    private final LinearLayout tabs;
    private final RecyclerView recyclerView;
    private final AddressItemAdapter adapter;
    private AddressSelectListener addressSelectListener;
    private TabSelectChangeListener tabSelectChangeListener;

    public AddressBottomSheetDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_address);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Anchors the dialog to the bottom of the screen across its full width, with its height
        // following the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabs = findViewById(R.id.ll_tabs);
        recyclerView = findViewById(R.id.rv_address);
        // The adapter's own list is edited in place by setCurrentAddressList and select.
        adapter = new AddressItemAdapter(R.layout.item_address, new ArrayList<AddressItem>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> select(position));
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setTabDefaultText(String text) {
        tabDefaultText = text;
    }

    public void setTabSelectChangeListener(TabSelectChangeListener listener) {
        tabSelectChangeListener = listener;
    }

    public void setAddressSelectListener(AddressSelectListener listener) {
        addressSelectListener = listener;
    }

    /**
     * Replaces the shown items in place and scrolls back to the top. Items keep whatever checked
     * flag they arrive with.
     */
    public void setCurrentAddressList(List<AddressItem> list, int level) {
        List<AddressItem> data = adapter.getData();
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void show() {
        if (!started) {
            started = true;
            changeLevel(0);
        }
        super.show();
    }

    private void select(int position) {
        List<AddressItem> data = adapter.getData();
        AddressItem item = data.get(position);
        // Compares by identity, so exactly the tapped item ends up checked.
        for (AddressItem other : data) {
            other.setChecked(other == item);
        }
        adapter.notifyDataSetChanged();
        if (addressSelectListener != null) addressSelectListener.onSelect(item.getAddress());
        // Truncating first means a new pick at a level replaces that level's entry and drops
        // deeper ones. For example, with names [A, B] and currentLevel 1, picking C gives [A, C].
        truncate(currentLevel);
        names.add(item.getAddress());
        ids.add(item.getId());
        // With maxLevel 3, picks at levels 0 and 1 move down a level, and a pick at level 2 ends
        // the selection.
        if (currentLevel < maxLevel - 1) {
            changeLevel(currentLevel + 1);
        } else {
            // Tabs are refreshed without a level change, so the last tab shows the picked name and
            // no further list is requested.
            refreshTabs();
            if (addressSelectListener != null) addressSelectListener.onSelectEnd(names.toArray(new String[0]));
            // Dismissing keeps names, ids and the current level for the next show().
            dismiss();
        }
    }

    // Makes level current, drops the choices from that level on and asks for its items.
    private void changeLevel(int level) {
        // Set before truncating, because refreshTabs draws tabs up to currentLevel.
        currentLevel = level;
        truncate(level);
        refreshTabs();
        if (tabSelectChangeListener != null) {
            // The parent id is always present: whether the call comes from select or from a tab,
            // ids holds at least level entries at this point.
            tabSelectChangeListener.onSelectChange(level, level == 0 ? 0 : ids.get(level - 1));
        }
    }

    /**
     * Removes from the end until size entries remain. A size at or above the current count changes
     * nothing.
     */
    private void truncate(int size) {
        while (names.size() > size) {
            names.remove(names.size() - 1);
            ids.remove(ids.size() - 1);
        }
    }

    private void refreshTabs() {
        // The tab row is rebuilt from scratch on every call.
        tabs.removeAllViews();
        // 12dp expressed in pixels.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        // Draws currentLevel + 1 tabs: one per picked level, plus the current one.
        for (int i = 0; i <= currentLevel; i++) {
            final int level = i;
            TextView tab = new TextView(getContext());
            // Levels without a pick show the default text. After the last pick, every tab shows a
            // name.
            tab.setText(i < names.size() ? names.get(i) : tabDefaultText);
            tab.setTextSize(15);
            // The current level is drawn in red and earlier levels in near-black.
            tab.setTextColor(i == currentLevel ? Color.parseColor("#F94D40") : Color.parseColor("#141414"));
            tab.setPadding(padding, padding, padding, padding);
            // Tapping any tab, including the current one, clears the picks from that level down
            // and asks for that level's list again.
            tab.setOnClickListener(v -> changeLevel(level));
            tabs.addView(tab);
        }
    }
}
