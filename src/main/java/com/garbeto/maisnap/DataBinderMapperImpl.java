/*
 * Declares an empty layout-id table and names the library's base-adapters DataBinderMapperImpl as
 * its single dependency mapper.
 */
package com.garbeto.maisnap;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final SparseIntArray layoutIds = new SparseIntArray(0);

   public List<DataBinderMapper> collectDependencies() {
      // Capacity 1 matches the single mapper added below.
      ArrayList<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }
}
