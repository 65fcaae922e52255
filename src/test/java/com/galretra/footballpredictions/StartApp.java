package com.galretra.footballpredictions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README), outside the default test set: opens the launcher against the server
 * stand-in, waits until the free predictions have loaded and prints the texts that the screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        AnaEkran screen = Robolectric.buildActivity(AnaEkran.class).setup().get();
        TextView first = screen.findViewById(R.id.mac1belestext);
        waitFor(() -> first.getText().length() > 0);
        System.out.println("---- " + screen.getClass().getSimpleName() + " ----");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // of the pager's pages, only the one on screen
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    print(child);
                }
            }
        }
    }
}
