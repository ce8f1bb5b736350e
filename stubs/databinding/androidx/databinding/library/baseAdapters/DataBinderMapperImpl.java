package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the data-binding runtime's base-adapters mapper (not served by Maven Central): a module
 * mapper with no layouts and no dependencies of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
