/*
 * Serializable message; CommonWebviewActivity uses its url and its title.
 */
package com.waqu.android.framework.store.model;

import java.io.Serializable;

public class Message implements Serializable {

    public String url;
    public String title;
    public String refer;
    public String source;
    public String info;
}
