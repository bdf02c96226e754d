/*
 * Keeps the user's ID number, name and birth date in a private shared-preferences file so the
 * query form can be prefilled on a later visit.
 */
package com.evneto.pbbpadang;

import android.content.Context;
import android.content.SharedPreferences;

public class UserLocalStore {

    public static final String SP_NAME = "userDetails";
    SharedPreferences userLocalDatabase;

    public UserLocalStore(Context context) {
        userLocalDatabase = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setNoKtp(String noKtp){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("noKtp", noKtp);
        // Each setter opens its own editor, and commit writes synchronously on the calling thread
        // before the setter returns.
        spEditor.commit();
    }

    public String getNoKtp(){

        // Returns an empty string when this key was never saved.
        return userLocalDatabase.getString("noKtp","");
    }

    public void setNama(String nama){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("nama", nama);
        spEditor.commit();
    }

    public String getNama(){

        return userLocalDatabase.getString("nama","");
    }

    public void setTglLahir(String tglLahir){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("tglLahir", tglLahir);
        spEditor.commit();
    }

    public String getTglLahir(){

        return userLocalDatabase.getString("tglLahir","");
    }
}
