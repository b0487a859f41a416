package com.zenlador.kim.iq;

import org.jivesoftware.smack.packet.IQ;
import com.zenlador.kim.Constant;

/**
 * IQ of type set that carries app credentials, a node and a token to Constant.host.
 */
public class MyIQ extends IQ {
    String appid, apptoken, node, token;

    public MyIQ(String ChildElementName, String ChildElementNamespace, String appid, String apptoken, String node, String token) {
        super(ChildElementName, ChildElementNamespace);
        setType(Type.set);
        this.appid = appid;
        this.apptoken = apptoken;
        this.node = node;
        this.token = token;
        setTo(Constant.host);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder iqChildElementXmlStringBuilder) {
        // The child tag must be closed with ">" before nested elements are appended.
        iqChildElementXmlStringBuilder.rightAngleBracket();
        iqChildElementXmlStringBuilder.element("appid", appid);
        iqChildElementXmlStringBuilder.element("apptoken", apptoken);
        iqChildElementXmlStringBuilder.element("node", node);
        iqChildElementXmlStringBuilder.element("token", token);
        return iqChildElementXmlStringBuilder;
    }
}
