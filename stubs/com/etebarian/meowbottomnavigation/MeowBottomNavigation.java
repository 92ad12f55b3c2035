/*
 * Stand-in for the MeowBottomNavigation library (com.etebarian), which no registry here serves: a
 * plain working bottom bar with just the members the app calls. Each added Model gets one cell that
 * shows its icon; the shown cell is selected and highlighted; tapping a cell shows it and calls the
 * click listener with its Model, while show() alone calls no listener.
 */
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {
    private static final int SHOWN_COLOR = Color.rgb(187, 222, 251);
    private final List<Model> models = new ArrayList<>();
    private Function1<Model, Unit> onClickMenuListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void add(final Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.icon);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(model.getId(), true);
                if (onClickMenuListener != null) {
                    onClickMenuListener.invoke(model);
                }
            }
        });
        models.add(model);
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void show(int id, boolean enableAnimation) {
        for (int i = 0; i < models.size(); i++) {
            boolean shown = models.get(i).getId() == id;
            getChildAt(i).setSelected(shown);
            getChildAt(i).setBackgroundColor(shown ? SHOWN_COLOR : Color.TRANSPARENT);
        }
    }

    public void setOnClickMenuListener(Function1<Model, Unit> listener) {
        onClickMenuListener = listener;
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }
}
