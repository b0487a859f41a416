package com.telmevik.kuaims.mywidget.actionsheet;

public class ActionSheet extends android.support.v4.app.Fragment {
}
