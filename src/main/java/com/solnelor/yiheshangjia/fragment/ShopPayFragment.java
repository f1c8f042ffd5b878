/*
 * Payment menu fragment whose two rows share one click handler: one opens PayeeCodeActivity, the
 * other CollectionHistoryActivity, and neither passes extras.
 */
package com.solnelor.yiheshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.CollectionHistoryActivity;
import com.solnelor.yiheshangjia.activity.PayeeCodeActivity;

public class ShopPayFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_pay, container, false);
        view.findViewById(R.id.tv_payee_code).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_history).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the two ids wired in onCreateView register
        // this listener, and any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_payee_code:
                // getActivity supplies the context, so the fragment must be attached when the row
                // is tapped.
                startActivity(new Intent(getActivity(), PayeeCodeActivity.class));
                break;
            case R.id.tv_pay_history:
                startActivity(new Intent(getActivity(), CollectionHistoryActivity.class));
                break;
        }
    }
}
