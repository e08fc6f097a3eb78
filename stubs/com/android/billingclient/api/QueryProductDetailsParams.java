// Stand-in for Play Billing (not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
  final List<Product> products;

  private QueryProductDetailsParams(List<Product> products) { this.products = products; }

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    private List<Product> products = new ArrayList<>();
    public Builder setProductList(List<Product> list) { products = new ArrayList<>(list); return this; }
    public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
  }

  public static final class Product {
    final String productId, productType;

    private Product(String productId, String productType) { this.productId = productId; this.productType = productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
      private String productId, productType;
      public Builder setProductId(String id) { productId = id; return this; }
      public Builder setProductType(String type) { productType = type; return this; }
      /**
       * No check here; Play Billing's build() throws when the product id or type is unset.
       */
      public Product build() { return new Product(productId, productType); }
    }
  }
}
