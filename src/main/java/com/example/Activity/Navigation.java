/*
 * Builds a four-item bottom navigation bar and swaps the screen shown in R.id.fragment_container
 * to match the item that is clicked. onCreateView adds items with ids 1 to 4, selects item 1 and
 * shows MenuFragment, so the first selection and the first screen agree. Later clicks go through
 * the listener into replace, and each new screen takes the place of the previous one.
 */
package com.example.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.example.Fragment.GroupingFragment;
import com.example.Fragment.MenuFragment;
import com.example.Fragment.SearchFragment;
import com.example.Fragment.ShopFragment;
import com.example.digishardari.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Navigation extends Fragment {
    MeowBottomNavigation meo ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation,container,false);
        meo = view.findViewById(R.id.bottom_navigation);
        // The ids given to each Model are the values the click listener switches on, so an id
        // changed here has to be changed in the switch as well.
        meo.add(new MeowBottomNavigation.Model(1,R.drawable.ic_home));
        meo.add(new MeowBottomNavigation.Model(2,R.drawable.ic_store));
        meo.add(new MeowBottomNavigation.Model(3,R.drawable.ic_grouping));
        meo.add(new MeowBottomNavigation.Model(4,R.drawable.search));

        meo.show(1,true);
        // Puts up the screen for item 1 directly, because the bar is set up before the listener is
        // attached.
        replace(new MenuFragment());

        meo.setOnClickMenuListener(new Function1<MeowBottomNavigation.Model, Unit>() {
            @Override
            public Unit invoke(MeowBottomNavigation.Model model) {
                // An id outside 1 to 4 matches no case and leaves the current screen in place.
                switch (model.getId()){
                    case 1:
                        replace(new MenuFragment());
                        break;
                    case 2:
                        replace(new ShopFragment());
                        break;

                    case 3:
                        replace(new GroupingFragment());
                        break;

                    case 4:
                        replace(new SearchFragment());
                        break;
                }
                return null;
            }
        });
        return view;
    }
    /**
     * Needs the fragment to be attached, because getActivity() is used without a check. It does
     * not call addToBackStack, so Back does not step through earlier tabs.
     */
    public  void replace(Fragment fragment){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container,fragment);
        transaction.commit();
    }
}
