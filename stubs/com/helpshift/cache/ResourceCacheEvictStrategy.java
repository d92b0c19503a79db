package com.helpshift.cache;

/** Stand-in for the support-chat SDK's cache eviction interface of this name. */
public interface ResourceCacheEvictStrategy {
    boolean shouldEvictCache(String assetPackageName, String assetName);
}
