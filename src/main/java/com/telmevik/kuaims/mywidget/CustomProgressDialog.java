package com.telmevik.kuaims.mywidget;

public class CustomProgressDialog extends android.app.Dialog {
public CustomProgressDialog(android.content.Context c, String s){super(c);}
}
