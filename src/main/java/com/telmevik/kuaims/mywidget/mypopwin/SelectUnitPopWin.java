package com.telmevik.kuaims.mywidget.mypopwin;

public class SelectUnitPopWin extends android.widget.PopupWindow {
}
