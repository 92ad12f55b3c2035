/*
 * Plain data holder with the same fields as Menu2Model, declared in another order.
 */
package com.example.Model;

public class MenuModel {
    public int menuid;
    public String menuimage;
    public String menuname;
}
