package com.telmevik.kuaims.mywidget;

public class CustomAlertDialog {
public CustomAlertDialog(android.content.Context c){}
}
