/*
 * Draws a line chart of string values: a short vertical axis stub, a dot per value, segments
 * joining neighbouring numeric values, and labels on only the largest and smallest values. setInfo
 * must run before the first draw, because onDraw reads mData and the max and min that it computes.
 * Fewer than 10 values are padded with "nu" entries, which are drawn transparent. YCoord maps each
 * value to a screen y, or to -999 when it does not parse, and segments touching -999 are skipped.
 * calculateXScale spreads the entries evenly over the current width on each draw.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvelor.aihealthapp.R;

import java.util.ArrayList;

public class ChartView extends View {
	private  int mXPoint = 14, mYPoint = 30; //原点的X、Y坐标
	private  int mXScale = 40, mYScale = 5; //X、Y轴的刻度长度
	public  int mXLength = 40, mYLength = 5;  //X、Y轴的长度
	private  String[] mXLabel = null; //X轴的标注
	private  String[] mYLabel = null; //Y轴的标注
	private  ArrayList<String> mData = null; //记录数据
	int size=0;
	private  String mTitle=null; //表标题
	private  float[] mRange = new float[3]; //极差
	private Paint paint,paintText,paintPoint;    //画笔
	ArrayList<String> data;
	private ArrayList<String> newData;//如果有空值需先过滤
	/**
	 * Paints are created by the two-argument constructor, not here.
	 */
	public ChartView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	private float max=0;
	private float min=0;
    public ChartView(Context context) {
        this(context,null);
    }
	/**
	 * AllData must be non-empty and every entry must parse as a float, or get(0) or parseFloat
	 * throws. Fewer than 10 entries are padded with "nu" to 10, and size records the real count.
	 * With 10 or more, size also records the real count.
	 */
	public void setInfo(String[] mXLable,String[] mYLable,ArrayList<String> AllData,String strTitle)
	{
		this.mXLabel = mXLable;
		this.mYLabel = mYLable;
		data=new ArrayList<>();
		this.mTitle = strTitle;
		min=Float.parseFloat(AllData.get(0));
		max= Float.parseFloat(AllData.get(0));
		for(int i=0;i<AllData.size();i++){
			if(min>Float.parseFloat(AllData.get(i))){
				min=Float.parseFloat(AllData.get(i));
			}if(max<Float.parseFloat(AllData.get(i))){
				max=Float.parseFloat(AllData.get(i));
			}
		}if(AllData.size()<10){//填充10条数据
			for(int i=0;i<AllData.size();i++){
				data.add(AllData.get(i));
			}
			for(int i=0;i<10-AllData.size();i++){
				data.add("nu");
			}this.mData=data;
			size=AllData.size();
		}else{
			this.mData=AllData;
			size=AllData.size();
		}
		newData=new ArrayList<String>();
		newData.clear();
		for(int i=0;i<mData.size();i++){
			if(!mData.get(i).equals("nu")){
				newData.add(mData.get(i));
			}
		}
		if(newData.size()==0){
			newData.add("nu");
		}
		invalidate();
	}
	public void setRange(float[] mRange)
	{
		this.mRange = mRange;
	}
	
	public ChartView(Context context, AttributeSet attrs) {
		this(context,attrs, 0);
		initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);//画空心
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#333333"));
		paint.setTextSize(12);
		paintText=new Paint();
		paintText.setStyle(Paint.Style.STROKE);//画空心
		paintText.setAntiAlias(true);//抗锯齿
		paintText.setColor(Color.GREEN);
		paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp19));

		paintPoint=new Paint();
		paintPoint.setStyle(Paint.Style.STROKE);//画空心
		paintPoint.setAntiAlias(true);//抗锯齿
		paintPoint.setStyle(Paint.Style.FILL);
		paintPoint.setColor((Color.parseColor("#10C6B6")));
		paintPoint.setTextSize(13);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		calculateXScale();
		// Recomputed on each draw so the baseline sits at half the current view height.
		this.mYPoint = getHeight() / 2;
		canvas.drawLine(mXPoint, mYPoint , mXPoint, mYPoint - mYLength, paint);
		paint.setColor(Color.parseColor("#333333"));
		//X轴对应的数据
		for(int i=0; mXScale * i < mXLength && i < mData.size(); i++) {
			if(i > 0){
				// YCoord gives -999 for "nu" or unparsable text, and no segment is drawn to or
				// from such a point.
				if(YCoord(mData.get(i-1))!=-999&&YCoord(mData.get(i))!=-999){
					// With fewer than 10 real values, segments at the padded tail are drawn
					// transparent.
					if(size!=0&&size<10){//判断数据是否超过10条数据
						if(i>=size){
							paint.setColor(Color.TRANSPARENT);
						}else{
							paint.setColor(Color.parseColor("#333333"));
						}
					}
					canvas.drawLine(mXPoint + (i-1)*mXScale+20, YCoord(mData.get(i-1)), mXPoint + mXScale * i+20, YCoord(mData.get(i)), paint);
				}


			}
			// Dots and labels of padded entries turn transparent, and real ones regain their
			// visible colors.
			if(size!=0&&size<10){//判断数据是否超过10条数据
				if(i>=size){
					paintText.setColor(Color.TRANSPARENT);
					paintPoint.setColor(Color.TRANSPARENT);
				}else{
					paintText.setColor(Color.BLACK);
					paintPoint.setColor((Color.parseColor("#10C6B6")));
				}
			}
			// "nu" is tested first so parseFloat never sees it. Of the remaining values, only
			// those exactly equal to max or min get a visible label.
			if(mData.get(i).equals("nu")){
				paintText.setColor(Color.TRANSPARENT);
			}else if(Float.parseFloat(mData.get(i))==max||Float.parseFloat(mData.get(i))==min){
				paintText.setColor(Color.BLACK);
			}else{
				paintText.setColor(Color.TRANSPARENT);
			}
			paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp14));
			// The label starts at the entry's x and sits 15 px above the dot. The dot and segments
			// are shifted 20 px right.
			canvas.drawText(mData.get(i)  , mXPoint + mXScale * i, YCoord(mData.get(i))-15, paintText);
			paintPoint.setTextSize(13);
			canvas.drawCircle(mXPoint + mXScale * i+20, YCoord(mData.get(i)),7,paintPoint);
		}

	}
	/**
	 * 计算y坐标
	 */
	private float YCoord(String yValue) {
		float y ;
		try {
			y = Float.parseFloat(yValue);
		}catch (Exception e) {
			return -999;
		}
		try {
			// Scales by the second Y label as an integer. With mYPoint 150, value 30 and label
			// "100", y is 150 + 3000/100 = 180. If the label array is missing or not an integer,
			// the raw value is returned.
			y = mYPoint + (y * 100) / Integer.parseInt(mYLabel[1]);
		} catch (Exception e) {
			// 无Y轴标注时直接使用原始值
		}
		return y;
	}
	//计算x轴上的刻度长度
	private  Integer calculateXScale(){
			mXLength=getWidth()-20;//x轴的长度
		// A single entry would divide by zero, so it gets the full axis length instead.
		if(mData.size()-1==0){
			mXScale=mXLength;
		}else{
			mXScale=mXLength/(mData.size()-1);//x轴刻度长度
		}
		return mXScale;
	}
}
