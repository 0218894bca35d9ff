package com.velvelor.aihealthapp.app.widget;

import android.view.View;

/**
 * Press animation of BamButton. A press near an edge tilts the view down on that side; a press in
 * the middle shrinks it. "superb" doubles the effect. startAnimDown returns where it was pressed
 * (0 middle, 1 left, 2 right, 3 top, 4 bottom) and startAnimUp undoes that.
 */
public class BamUI {
    public static int startAnimDown(View view, boolean superb, float x, float y) {
        float k = superb ? 2f : 1f;
        float w = view.getWidth(), h = view.getHeight();
        int pivot;
        if (x < w / 4) pivot = 1;
        else if (x > w * 3 / 4) pivot = 2;
        else if (y < h / 4) pivot = 3;
        else if (y > h * 3 / 4) pivot = 4;
        else pivot = 0;
        view.animate().cancel();
        switch (pivot) {
            case 1:
            case 2:
                view.setPivotX(pivot == 1 ? w : 0);
                view.animate().rotationY((pivot == 1 ? -6 : 6) * k).setDuration(100).start();
                break;
            case 3:
            case 4:
                view.setPivotY(pivot == 3 ? h : 0);
                view.animate().rotationX((pivot == 3 ? 6 : -6) * k).setDuration(100).start();
                break;
            default:
                view.setPivotX(w / 2);
                view.setPivotY(h / 2);
                view.animate().scaleX(1 - 0.05f * k).scaleY(1 - 0.05f * k).setDuration(100).start();
        }
        return pivot;
    }

    public static void startAnimUp(View view, int pivot) {
        view.animate().cancel();
        // Both scale and tilt are reset, whichever the press applied, so a restore cut short by
        // the next press leaves nothing behind.
        view.animate().scaleX(1).scaleY(1).rotationX(0).rotationY(0).setDuration(100).start();
    }
}
