/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.dorsafen.szbjieshuo.bean;

public class EventBean {
}
