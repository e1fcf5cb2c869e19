/*
 * Holds one product listing result: a free-text search string, a type, pagination, the current
 * query, and lists of sort options and products. The setters store the given lists and the getters
 * return those same references, so changes made through getProducts or getSorts show up in this
 * object. toString prints every field, including the whole product list, so its length grows with
 * the number of products.
 */
package com.pelnelio.enstar.marketplace.model;

import java.util.List;

public class ResponseProductList
{
    private String freeTextSearch;
    private Pagination pagination;
    private CurrentQuery currentQuery;
    private String type;
    /**
     * Null until setSorts is called, because no empty list is created by default.
     */
    private List<SortsItem> sorts;
    private List<ProductsItem> products;

    public CurrentQuery getCurrentQuery()
    {
        return currentQuery;
    }

    public String getFreeTextSearch()
    {
        return freeTextSearch;
    }

    public Pagination getPagination()
    {
        return pagination;
    }

    public List<ProductsItem> getProducts()
    {
        return products;
    }

    public List<SortsItem> getSorts()
    {
        return sorts;
    }

    public String getType()
    {
        return type;
    }

    public void setCurrentQuery(CurrentQuery currentQuery)
    {
        this.currentQuery = currentQuery;
    }

    public void setFreeTextSearch(String freeTextSearch)
    {
        this.freeTextSearch = freeTextSearch;
    }

    public void setPagination(Pagination pagination)
    {
        this.pagination = pagination;
    }

    public void setProducts(List<ProductsItem> products)
    {
        this.products = products;
    }

    public void setSorts(List<SortsItem> sorts)
    {
        this.sorts = sorts;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // Each list prints through List.toString, which calls toString on every element in order.
        return 
                "ResponseProductList{" + 
                        "freeTextSearch = '" + freeTextSearch + '\'' + 
                        ",pagination = '" + pagination + '\'' + 
                        ",currentQuery = '" + currentQuery + '\'' + 
                        ",type = '" + type + '\'' + 
                        ",sorts = '" + sorts + '\'' + 
                        ",products = '" + products + '\'' +
                        "}";
        }
}
