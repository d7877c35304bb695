package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's holder factory; see com.bigkoo.convenientbanner.ConvenientBanner. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
