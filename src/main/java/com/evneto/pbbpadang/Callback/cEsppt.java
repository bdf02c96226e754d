/*
 * Callback that receives the oEsppt built from a successful dEsppt reply.
 */
package com.evneto.pbbpadang.Callback;

import com.evneto.pbbpadang.Object.oEsppt;

public interface cEsppt {
    void onResponse(oEsppt oEsppt);
}
