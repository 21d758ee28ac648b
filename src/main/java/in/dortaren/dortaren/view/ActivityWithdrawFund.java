/*
 * Withdraw variant of the inherited fund-request screen: it retitles the screen and supplies the
 * withdraw transaction type id as its request type.
 */
package in.dortaren.dortaren.view;

import android.os.Bundle;

import in.dortaren.dortaren.enums.TransactionType;

public class ActivityWithdrawFund extends ActivityRequestFund {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("Withdraw Fund");
    }

    @Override
    protected String getRequestType() {
        return TransactionType.WITHDRAW.getId();
    }
}
