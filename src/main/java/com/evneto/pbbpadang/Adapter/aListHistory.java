/*
 * Binds a list of payment-history records to rows of a list view, one row per record, each row
 * showing the payment date, the instalment number and the total paid. The owning activity supplies
 * the records, and a caller can append more with addListItemToAdapter, which asks the list to
 * redraw.
 */
package com.evneto.pbbpadang.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evneto.pbbpadang.Object.oListHistory;
import com.evneto.pbbpadang.R;

import java.util.ArrayList;

public class aListHistory extends BaseAdapter {

    private Context c;
    /**
     * Backing list, kept by reference as passed in; when it is null, getCount reports zero rows.
     */
    private ArrayList<oListHistory> oHistories;
    private LayoutInflater inflater;
    private Activity activity;

    private TextView tvTglPembayaran, tvCicilan, tvTotalBayar;

    public aListHistory(Context _context, ArrayList<oListHistory> _histories, Activity _activity) {
        this.c = _context;
        this.oHistories = _histories;
        this.activity = _activity;
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addListItemToAdapter(ArrayList<oListHistory> list) {
        oHistories.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (oHistories == null) {
            return 0;
        } else {
            return oHistories.size();
        }
    }

    @Override
    public Object getItem(int location) {
        return oHistories.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        // A recycled row offered by the list is reused, and a new one is inflated only when none
        // is offered; it is not attached to the parent because the list attaches rows itself.
        if (mView == null)
            mView = inflater.inflate(R.layout.model_list_history, parent, false);

        // The three text views are looked up on every call and stored in shared fields, so they
        // always point at the row being bound right now.
        tvTglPembayaran = mView.findViewById(R.id.tvTglPembayaran);
        tvCicilan = mView.findViewById(R.id.tvCicilan);
        tvTotalBayar = mView.findViewById(R.id.tvTotalBayar);

        final oListHistory ohistory = (oListHistory) getItem(position);

        tvTglPembayaran.setText(ohistory.getTgl_pembayaran());
        tvCicilan.setText(ohistory.getCicilan_ke());
        tvTotalBayar.setText(ohistory.getTotal_bayar());

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return mView;
    }
}
