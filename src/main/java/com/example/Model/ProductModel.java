/*
 * Plain data holder: an int id and three public strings, with no logic.
 */
package com.example.Model;

public class ProductModel {
    public int productid;
    public String productimage;
    public String productname;
    public String productparent;
}
