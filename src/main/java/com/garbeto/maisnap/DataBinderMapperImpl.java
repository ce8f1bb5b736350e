package com.garbeto.maisnap;

import android.util.SparseIntArray;

import androidx.databinding.d_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
   private static final SparseIntArray layoutIds = new SparseIntArray(0);

   /**
    * Returns a one-element list whose only entry is the base adapters mapper.
    */
   public List<d_2> a() {
      ArrayList<d_2> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }
}
