/*
 * Origin tags for loaded data; the disk-cache fetcher reports DATA_DISK_CACHE.
 */
package app.core;

public enum DataSource {
  LOCAL,
  REMOTE,
  DATA_DISK_CACHE,
  RESOURCE_DISK_CACHE,
  MEMORY_CACHE,
}
