/*
 * Builds the navigation drawer: it fills a list with the nav_drawer_labels strings and passes a
 * tapped row's position to MainActivity.displayView. The shared static selectedItem is written by
 * MainActivity and read by the adapter's getView to shade the current row.
 */
package com.wp.animal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class FragmentDrawer extends Fragment {

    /**
     * Position of the shaded row. 0 matches Home, the first screen. Only MainActivity.displayView
     * changes it, and only for rows that open a screen.
     */
    public static int selectedItem = 0;
    public static ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer, container, false);

        ListView drawerList = (ListView) rootView.findViewById(R.id.drawerList);
        // Static and replaced on every onCreateView, so it always belongs to the newest drawer
        // list.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.nav_drawer_labels)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The shown screen's row is highlighted
                view.setBackgroundColor(position == selectedItem ? Color.LTGRAY : Color.TRANSPARENT);
                return view;
            }
        };
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MainActivity) getActivity()).displayView(position);
                // Runs after displayView, so the redraw sees the new selectedItem. For rows 2 and
                // 3 the value is unchanged, so the previous screen's row stays shaded.
                adapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }
}
