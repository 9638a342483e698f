/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.elvaren.egc.bean;

public class UserInfo {
}
