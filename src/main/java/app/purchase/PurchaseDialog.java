/*
 * Quantity picker for a purchase that shows price times quantity with two decimals and reports the
 * chosen count to a listener. The count is edited by typing or by increment and decrement
 * controls, and each path refreshes the total.
 */
package app.purchase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import base.BaseDialogFragment;
import app.ui.binding.AbstractSearchBinding;
import app.util.MiscUtils;
import com.selvotra.art.R;

import com.gyf.immersionbar.ImmersionBar;

public class PurchaseDialog extends BaseDialogFragment<AbstractSearchBinding> {

    /**
     * Unit price, set by setPrice before the dialog shows its data; for price 2.5 and count 3 the
     * total shows as 7.50.
     */
    private double price;

    /**
     * Never below 1: typed zero or empty text is reverted and the decrement stops at 1.
     */
    private int count = 1;

    private OnBuyListener buyListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        binding.setOnClick(this::onClick);
        binding.inputField.setText(String.valueOf(count));
        binding.hintText.setText(MiscUtils.formatDecimal("#####0.00", price * count));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("===", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("===", "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("===", "afterTextChanged");
                // Writing the old count back into the field fires this watcher again, which then
                // parses that valid value and leaves count unchanged.
                if (!TextUtils.isEmpty(binding.inputField.getText())) {
                    int newCount = Integer.parseInt(binding.inputField.getText().toString());
                    if (newCount == 0) {
                        binding.inputField.setText(String.valueOf(count));
                    } else {
                        count = newCount;
                    }
                } else {
                    binding.inputField.setText(String.valueOf(count));
                }
                binding.hintText.setText(MiscUtils.formatDecimal("#####0.00", price * count));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The confirm control calls the listener, which must already be set, then falls through to
        // dismiss; controls other than these three just dismiss.
        if (v.getId() == binding.searchBox.getId()) {
            buyListener.onBuy(count);
        } else if (v.getId() == binding.titleTwo.getId()) {
            if (count == 1) return;
            count--;
            // Setting the text also runs the watcher, which reparses the same number.
            binding.inputField.setText(String.valueOf(count));
            binding.hintText.setText(MiscUtils.formatDecimal("#####0.00", price * count));
            return;
        } else if (v.getId() == binding.titleOne.getId()) {
            count++;
            binding.inputField.setText(String.valueOf(count));
            binding.hintText.setText(MiscUtils.formatDecimal("#####0.00", price * count));
            return;
        }
        dismiss();
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOnBuyListener(OnBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface OnBuyListener {
        void onBuy(int count);
    }
}
