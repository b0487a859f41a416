package com.telmevik.kuaims.mywidget;

public class MyCustomDialog extends android.app.Dialog {
public MyCustomDialog(android.content.Context c, android.view.View v, int t){super(c,t);}
}
