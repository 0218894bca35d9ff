/*
 * A compound view for one recharge option, inflated from group_recharge, with labels for count,
 * money, a struck-through original price, and a sell/add pair. The constructor fills the labels
 * from five string attributes of the MyGroup styleable, read by index, and sets the initial
 * visibility from the two flags. Text setters always store the value but change the label only for
 * a non-empty string. The visibility, color and background setters apply at once.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvelor.aihealthapp.R;

public  class MyGroupRecharge extends LinearLayout {
    public ValueListener listener;
    String count;
    String money;
    String price;
    String sell;
    String add;
    boolean priceVisible = true;
    boolean sellVisble = true;
    RelativeLayout rechargelayout;
    TextView recharge_count;
    TextView recharge_money;
    TextView recharge_price;
    TextView recharge_sell;
    TextView recharge_add;
    int valueBackground;
    int mColor;
    int pColor;
    public MyGroupRecharge(Context context,AttributeSet attrs) {
        super(context,attrs);
        View v = LayoutInflater.from(context).inflate(R.layout.group_recharge, this);
        // Indexes 1 to 5 must match the order of attributes declared in the MyGroup styleable.
        // Index 0 is not read.
        TypedArray ta= context.obtainStyledAttributes(attrs,R.styleable.MyGroup);
        count=ta.getString(2);
        money=ta.getString(3);
        price=ta.getString(4);
        sell=ta.getString(5);
        add=ta.getString(1);
        ta.recycle();
        rechargelayout=v.findViewById(R.id.rl_rechargelayout);
        recharge_count=v.findViewById(R.id.tv_recharge_count);
        recharge_money=v.findViewById(R.id.tv_recharge_money);
        recharge_price=v.findViewById(R.id.tv_recharge_price);
        recharge_sell=v.findViewById(R.id.tv_sell);
        recharge_add=v.findViewById(R.id.tv_recharge_add);
        // An unset attribute leaves its label empty.
        recharge_count.setText(count);
        recharge_money.setText(money);
        recharge_price.setText(price);
        recharge_sell.setText(sell);
        recharge_add.setText(add);

        // Both flags are still true at construction, so the price and the sell/add pair start
        // visible.
        if(priceVisible){
            recharge_price.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's whole flag set with the strike-through flag.
            recharge_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        } else{
            recharge_price.setVisibility(View.GONE);
        }
        if(sellVisble){
            recharge_sell.setVisibility(View.VISIBLE);
            recharge_add.setVisibility(View.VISIBLE);
        }else{
            recharge_sell.setVisibility(View.GONE);
            recharge_add.setVisibility(View.GONE);
        }
    }


    public void setCount(String count) {
        this.count = count;
        // A null or empty count still updates the field but leaves the previous label text on
        // screen. The setters below follow the same rule.
        if(count!=null&&!count.equals("")){
            recharge_count.setText(this.count);
        }
    }

    public void setMoney(String money) {
        this.money = money;
        if(money!=null&&!money.equals("")){
            recharge_money.setText(this.money);
        }
    }

    public void setPrice(String price) {
        this.price = price;
        if(price!=null&&!price.equals("")){
            recharge_price.setText(this.price);
        }
    }

    public void setPriceVisble(boolean priceVisble) {
        priceVisible = priceVisble;
        if(priceVisble){
            recharge_price.setVisibility(View.VISIBLE);
        }else{
            recharge_price.setVisibility(View.GONE);
        }
    }
    public void setSell(String sell){
        this.sell = sell;
        if(sell!=null&&!sell.equals("")){
            recharge_sell.setText(sell);
        }
    }

    public void setAdd(String add){
        this.add = add;
        if(add!=null&&!add.equals("")){
            recharge_add.setText(this.add);
        }
    }

    /**
     * The sell and add labels are shown or hidden together.
     */
    public void setSellVisble(boolean sellVisble){
        this.sellVisble = sellVisble;
        if(sellVisble){
            recharge_sell.setVisibility(View.VISIBLE);
            recharge_add.setVisibility(View.VISIBLE);
        }else{
            recharge_sell.setVisibility(View.GONE);
            recharge_add.setVisibility(View.GONE);
        }
    }
    /**
     * Takes a color value, not a resource id.
     */
    public void setMoneyColor(int mColor){
        this.mColor = mColor;
        recharge_money.setTextColor(this.mColor);
    }
    public void setPriceColor(int pColor){
        this.pColor = pColor;
        recharge_price.setTextColor(this.pColor);
    }

    /**
     * Takes a drawable resource id, applied to the container behind the labels.
     */
    public void setValueBackground(int valueBackground) {
        this.valueBackground = valueBackground;
        rechargelayout.setBackgroundResource(this.valueBackground);
    }

    public interface ValueListener {
        void setOnValueClick();
    }

    public void setOnValueListener(ValueListener listener){
        this.listener = listener;
    }
}
