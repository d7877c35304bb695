package com.fentetia.dyshop.customer.global.helper;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionHelper {
    /**
     * Shared-element pairs for a scene transition: the status and navigation bar backgrounds (when
     * the window has them) and the given pairs, without any whose view is null.
     */
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(Activity activity, boolean includeStatusBar, Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();
        List<Pair> participants = new ArrayList<>();
        if (includeStatusBar) {
            View statusBar = decor.findViewById(android.R.id.statusBarBackground);
            if (statusBar != null) participants.add(new Pair<>(statusBar, statusBar.getTransitionName()));
        }
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        if (navBar != null) participants.add(new Pair<>(navBar, navBar.getTransitionName()));
        participants.addAll(Arrays.asList(otherParticipants));
        List<Pair<View, String>> safe = new ArrayList<>();
        for (Pair pair : participants) {
            if (pair != null && pair.first != null) safe.add(pair);
        }
        return safe.toArray(new Pair[safe.size()]);
    }
}
