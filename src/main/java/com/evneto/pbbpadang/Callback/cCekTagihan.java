/*
 * Callback that receives the oCekTagihanAll built from a successful dCekTagihan reply.
 */
package com.evneto.pbbpadang.Callback;

import com.evneto.pbbpadang.Object.oCekTagihanAll;

public interface cCekTagihan {
    void onResponse(oCekTagihanAll oCekTagihanAll);
}
