// Stand-in for the codec library's type marker.
package com.mojang.serialization;

public interface App<F, A> {}
