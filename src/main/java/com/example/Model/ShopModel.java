/*
 * Plain data holder: an int id and three public strings, with no logic.
 */
package com.example.Model;

public class ShopModel {
    public int shopid;
    public String shopimage;
    public String shopname;
    public String shopparent;
}
