package com.telmevik.kuaims.mywidget.wheelview.adapter;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
protected AbstractWheelTextAdapter(android.content.Context c){}
}
