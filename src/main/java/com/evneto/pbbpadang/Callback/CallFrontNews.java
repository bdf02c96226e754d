/*
 * Callback that receives the parsed list of front news items.
 */
package com.evneto.pbbpadang.Callback;

import com.evneto.pbbpadang.Object.ObFrontNews;

import java.util.ArrayList;

public interface CallFrontNews {
    void onResponse(ArrayList<ObFrontNews> obFrontNewsArrayList);
}
