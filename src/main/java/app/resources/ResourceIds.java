/*
 * Holds fixed integer data as public static final fields of an abstract class with no declared
 * methods: 349 int constants, RES_001 through RES_349, then 143 int arrays, ATTRS_001 through
 * ATTRS_143. Nothing here computes, looks up or checks a value; callers read the fields directly
 * by name. The int constants are compile-time constants, so javac copies their values into each
 * class that reads them. The arrays are built once, when the class is initialized, and every
 * reader then shares those same array objects. No call order is needed, but reading an array field
 * is what triggers that initialization.
 */
package app.resources;

/**
 * Mapping of resource name to integer value.
 */
public abstract class ResourceIds {
  /**
   * Each RES_ field is a constant variable (a static final int set from a literal), so javac
   * writes its value straight into every class that reads it. After a value here changes, each
   * class that uses the old one must be recompiled, or it keeps the old number. For the same
   * reason, reading a RES_ field never triggers initialization of this class, and so never creates
   * the ATTRS_ arrays below.
   */
  public static final int RES_001 = 15;
  /**
   * The value 37 is held by both RES_002 and RES_021. The mapping runs only from name to value: a
   * given number can belong to several names, so code that needs to go from a number back to a
   * single name cannot get a unique answer from these fields.
   */
  public static final int RES_002 = 37;
  /**
   * Zero belongs to many names, among them RES_003, RES_013, RES_024, RES_037 and RES_041. A zero
   * read from a variable therefore says nothing about which of them was meant, and an int field
   * that was never assigned, which Java sets to 0, looks the same as all of them.
   */
  public static final int RES_003 = 0;
  /**
   * RES_004 and RES_010 are both 1. javac rejects two case labels with equal constant values in
   * one switch statement, so a switch written over these names can use only one name from each
   * group of equal values. For example, case RES_004 and case RES_010 together fail to compile.
   */
  public static final int RES_004 = 1;
  public static final int RES_005 = 2;
  public static final int RES_006 = 4;
  /**
   * RES_007 is 35 and RES_001 is 15. Names are numbered in declaration order, but the values do
   * not follow that order, so a name's number says nothing about the size of its value.
   */
  public static final int RES_007 = 35;
  public static final int RES_008 = 16;
  public static final int RES_009 = 39;
  public static final int RES_010 = 1;
  public static final int RES_011 = 2;
  public static final int RES_012 = 5;
  public static final int RES_013 = 0;
  /**
   * RES_014 is 36. Values in the upper thirties also recur further down, for example RES_031 = 39,
   * which equals RES_009. Equal values compare equal with ==, so a test against one of these names
   * also accepts every other name with the same value.
   */
  public static final int RES_014 = 36;
  public static final int RES_015 = 17;
  public static final int RES_016 = 40;
  public static final int RES_017 = 2;
  public static final int RES_018 = 3;
  public static final int RES_019 = 6;
  public static final int RES_020 = 1;
  public static final int RES_021 = 37;
  public static final int RES_022 = 18;
  public static final int RES_023 = 41;
  public static final int RES_024 = 0;
  public static final int RES_025 = 2;
  public static final int RES_026 = 38;
  public static final int RES_027 = 19;
  public static final int RES_028 = 1;
  public static final int RES_029 = 1;
  public static final int RES_030 = 3;
  public static final int RES_031 = 39;
  public static final int RES_032 = 20;
  public static final int RES_033 = 2;
  public static final int RES_034 = 2;
  public static final int RES_035 = 4;
  public static final int RES_036 = 40;
  public static final int RES_037 = 0;
  public static final int RES_038 = 21;
  public static final int RES_039 = 3;
  public static final int RES_040 = 3;
  public static final int RES_041 = 0;
  public static final int RES_042 = 5;
  /**
   * RES_043 is 41, the same as RES_023. Any table keyed by these values, such as a map from int to
   * something else, would merge the entries of both names into one slot.
   */
  public static final int RES_043 = 41;
  public static final int RES_044 = 1;
  public static final int RES_045 = 23;
  public static final int RES_046 = 0;
  public static final int RES_047 = 4;
  public static final int RES_048 = 4;
  public static final int RES_049 = 1;
  public static final int RES_050 = 6;
  public static final int RES_051 = 42;
  public static final int RES_052 = 2;
  public static final int RES_053 = 1;
  public static final int RES_054 = 5;
  public static final int RES_055 = 2;
  public static final int RES_056 = 7;
  public static final int RES_057 = 43;
  public static final int RES_058 = 3;
  public static final int RES_059 = 7;
  public static final int RES_060 = 3;
  public static final int RES_061 = 8;
  public static final int RES_062 = 44;
  public static final int RES_063 = 4;
  public static final int RES_064 = 0;
  public static final int RES_065 = 8;
  public static final int RES_066 = 4;
  public static final int RES_067 = 9;
  public static final int RES_068 = 45;
  public static final int RES_069 = 5;
  public static final int RES_070 = 1;
  public static final int RES_071 = 9;
  public static final int RES_072 = 5;
  public static final int RES_073 = 10;
  public static final int RES_074 = 46;
  public static final int RES_075 = 6;
  public static final int RES_076 = 0;
  public static final int RES_077 = 2;
  public static final int RES_078 = 10;
  public static final int RES_079 = 6;
  /**
   * RES_080 is 12 and RES_105 is also 12. This is one more case of the shared values described at
   * RES_004, which matters again in any switch or map that uses both names.
   */
  public static final int RES_080 = 12;
  public static final int RES_081 = 47;
  public static final int RES_082 = 7;
  public static final int RES_083 = 7;
  public static final int RES_084 = 14;
  public static final int RES_085 = 48;
  public static final int RES_086 = 8;
  public static final int RES_087 = 0;
  public static final int RES_088 = 8;
  public static final int RES_089 = 49;
  public static final int RES_090 = 9;
  public static final int RES_091 = 0;
  public static final int RES_092 = 1;
  public static final int RES_093 = 9;
  public static final int RES_094 = 0;
  public static final int RES_095 = 50;
  public static final int RES_096 = 10;
  public static final int RES_097 = 1;
  public static final int RES_098 = 2;
  public static final int RES_099 = 51;
  public static final int RES_100 = 11;
  public static final int RES_101 = 2;
  public static final int RES_102 = 3;
  public static final int RES_103 = 0;
  public static final int RES_104 = 52;
  public static final int RES_105 = 12;
  public static final int RES_106 = 3;
  public static final int RES_107 = 4;
  public static final int RES_108 = 1;
  public static final int RES_109 = 53;
  public static final int RES_110 = 13;
  public static final int RES_111 = 4;
  public static final int RES_112 = 5;
  public static final int RES_113 = 2;
  public static final int RES_114 = 54;
  public static final int RES_115 = 14;
  public static final int RES_116 = 5;
  public static final int RES_117 = 6;
  public static final int RES_118 = 3;
  public static final int RES_119 = 55;
  public static final int RES_120 = 15;
  public static final int RES_121 = 6;
  public static final int RES_122 = 7;
  public static final int RES_123 = 4;
  public static final int RES_124 = 56;
  public static final int RES_125 = 16;
  public static final int RES_126 = 7;
  public static final int RES_127 = 0;
  public static final int RES_128 = 8;
  public static final int RES_129 = 5;
  public static final int RES_130 = 57;
  public static final int RES_131 = 17;
  public static final int RES_132 = 8;
  public static final int RES_133 = 1;
  public static final int RES_134 = 9;
  public static final int RES_135 = 6;
  public static final int RES_136 = 58;
  public static final int RES_137 = 18;
  public static final int RES_138 = 9;
  public static final int RES_139 = 2;
  public static final int RES_140 = 7;
  public static final int RES_141 = 59;
  public static final int RES_142 = 19;
  public static final int RES_143 = 10;
  public static final int RES_144 = 3;
  public static final int RES_145 = 0;
  public static final int RES_146 = 8;
  public static final int RES_147 = 60;
  public static final int RES_148 = 20;
  public static final int RES_149 = 11;
  public static final int RES_150 = 4;
  public static final int RES_151 = 0;
  public static final int RES_152 = 1;
  public static final int RES_153 = 9;
  public static final int RES_154 = 61;
  public static final int RES_155 = 21;
  public static final int RES_156 = 12;
  public static final int RES_157 = 5;
  public static final int RES_158 = 1;
  public static final int RES_159 = 0;
  public static final int RES_160 = 2;
  public static final int RES_161 = 10;
  /**
   * RES_162 is 64. Every RES_ value lies between 0 and 73 inclusive, so none is negative, and each
   * one fits in a signed byte (at most 127) without changing when cast.
   */
  public static final int RES_162 = 64;
  public static final int RES_163 = 22;
  public static final int RES_164 = 13;
  public static final int RES_165 = 0;
  public static final int RES_166 = 6;
  public static final int RES_167 = 2;
  public static final int RES_168 = 3;
  public static final int RES_169 = 11;
  public static final int RES_170 = 65;
  public static final int RES_171 = 23;
  public static final int RES_172 = 14;
  public static final int RES_173 = 1;
  public static final int RES_174 = 3;
  public static final int RES_175 = 4;
  public static final int RES_176 = 12;
  public static final int RES_177 = 66;
  public static final int RES_178 = 24;
  public static final int RES_179 = 15;
  public static final int RES_180 = 0;
  public static final int RES_181 = 4;
  public static final int RES_182 = 5;
  public static final int RES_183 = 13;
  public static final int RES_184 = 67;
  public static final int RES_185 = 25;
  public static final int RES_186 = 16;
  public static final int RES_187 = 0;
  public static final int RES_188 = 1;
  public static final int RES_189 = 6;
  public static final int RES_190 = 0;
  public static final int RES_191 = 6;
  public static final int RES_192 = 14;
  public static final int RES_193 = 68;
  public static final int RES_194 = 26;
  public static final int RES_195 = 17;
  public static final int RES_196 = 1;
  public static final int RES_197 = 2;
  public static final int RES_198 = 7;
  public static final int RES_199 = 7;
  public static final int RES_200 = 15;
  public static final int RES_201 = 69;
  public static final int RES_202 = 18;
  public static final int RES_203 = 2;
  public static final int RES_204 = 3;
  public static final int RES_205 = 8;
  public static final int RES_206 = 8;
  public static final int RES_207 = 16;
  public static final int RES_208 = 70;
  public static final int RES_209 = 19;
  public static final int RES_210 = 3;
  public static final int RES_211 = 4;
  public static final int RES_212 = 9;
  public static final int RES_213 = 0;
  public static final int RES_214 = 9;
  public static final int RES_215 = 17;
  public static final int RES_216 = 71;
  public static final int RES_217 = 20;
  public static final int RES_218 = 4;
  public static final int RES_219 = 5;
  public static final int RES_220 = 10;
  public static final int RES_221 = 10;
  public static final int RES_222 = 18;
  public static final int RES_223 = 72;
  public static final int RES_224 = 21;
  public static final int RES_225 = 5;
  public static final int RES_226 = 6;
  public static final int RES_227 = 11;
  public static final int RES_228 = 19;
  /**
   * RES_229 = 73 is the largest RES_ value. RES_003 and many others are 0, the smallest, so the
   * RES_ values span 74 possible numbers across 349 names, which is why values must repeat.
   */
  public static final int RES_229 = 73;
  public static final int RES_230 = 0;
  public static final int RES_231 = 0;
  public static final int RES_232 = 22;
  public static final int RES_233 = 6;
  public static final int RES_234 = 7;
  public static final int RES_235 = 12;
  public static final int RES_236 = 20;
  public static final int RES_237 = 1;
  public static final int RES_238 = 1;
  public static final int RES_239 = 23;
  public static final int RES_240 = 7;
  public static final int RES_241 = 8;
  public static final int RES_242 = 0;
  public static final int RES_243 = 13;
  public static final int RES_244 = 21;
  public static final int RES_245 = 0;
  public static final int RES_246 = 2;
  public static final int RES_247 = 2;
  public static final int RES_248 = 24;
  public static final int RES_249 = 8;
  public static final int RES_250 = 9;
  public static final int RES_251 = 0;
  public static final int RES_252 = 1;
  public static final int RES_253 = 14;
  public static final int RES_254 = 22;
  public static final int RES_255 = 1;
  public static final int RES_256 = 3;
  public static final int RES_257 = 3;
  public static final int RES_258 = 25;
  public static final int RES_259 = 9;
  public static final int RES_260 = 10;
  public static final int RES_261 = 1;
  public static final int RES_262 = 2;
  public static final int RES_263 = 15;
  public static final int RES_264 = 23;
  public static final int RES_265 = 2;
  public static final int RES_266 = 4;
  public static final int RES_267 = 4;
  public static final int RES_268 = 26;
  public static final int RES_269 = 10;
  public static final int RES_270 = 11;
  public static final int RES_271 = 3;
  public static final int RES_272 = 16;
  public static final int RES_273 = 24;
  public static final int RES_274 = 5;
  public static final int RES_275 = 5;
  public static final int RES_276 = 27;
  public static final int RES_277 = 11;
  public static final int RES_278 = 12;
  public static final int RES_279 = 0;
  public static final int RES_280 = 4;
  public static final int RES_281 = 17;
  public static final int RES_282 = 25;
  public static final int RES_283 = 6;
  public static final int RES_284 = 6;
  public static final int RES_285 = 28;
  public static final int RES_286 = 12;
  public static final int RES_287 = 13;
  public static final int RES_288 = 1;
  public static final int RES_289 = 5;
  public static final int RES_290 = 18;
  public static final int RES_291 = 26;
  public static final int RES_292 = 7;
  public static final int RES_293 = 7;
  public static final int RES_294 = 29;
  public static final int RES_295 = 15;
  public static final int RES_296 = 14;
  public static final int RES_297 = 6;
  public static final int RES_298 = 19;
  public static final int RES_299 = 27;
  public static final int RES_300 = 8;
  public static final int RES_301 = 8;
  public static final int RES_302 = 30;
  public static final int RES_303 = 16;
  /**
   * RES_304 is 15, the same as RES_001 and RES_120. Because these values are inlined at compile
   * time, a search of compiled classes for uses of one of them cannot tell which of the equal
   * names the source code used.
   */
  public static final int RES_304 = 15;
  public static final int RES_305 = 7;
  public static final int RES_306 = 20;
  public static final int RES_307 = 28;
  public static final int RES_308 = 9;
  public static final int RES_309 = 31;
  public static final int RES_310 = 16;
  public static final int RES_311 = 0;
  public static final int RES_312 = 8;
  public static final int RES_313 = 21;
  public static final int RES_314 = 29;
  public static final int RES_315 = 10;
  public static final int RES_316 = 32;
  public static final int RES_317 = 0;
  public static final int RES_318 = 19;
  public static final int RES_319 = 1;
  public static final int RES_320 = 9;
  public static final int RES_321 = 22;
  public static final int RES_322 = 30;
  public static final int RES_323 = 0;
  public static final int RES_324 = 11;
  public static final int RES_325 = 33;
  public static final int RES_326 = 20;
  public static final int RES_327 = 2;
  public static final int RES_328 = 23;
  public static final int RES_329 = 31;
  public static final int RES_330 = 1;
  public static final int RES_331 = 12;
  public static final int RES_332 = 34;
  public static final int RES_333 = 21;
  public static final int RES_334 = 24;
  public static final int RES_335 = 32;
  public static final int RES_336 = 2;
  public static final int RES_337 = 13;
  public static final int RES_338 = 35;
  public static final int RES_339 = 0;
  public static final int RES_340 = 2;
  public static final int RES_341 = 25;
  public static final int RES_342 = 33;
  public static final int RES_343 = 14;
  public static final int RES_344 = 36;
  public static final int RES_345 = 0;
  public static final int RES_346 = 1;
  public static final int RES_347 = 3;
  public static final int RES_348 = 26;
  /**
   * RES_349 = 34 is the last int constant. The array fields after it are not constant variables,
   * because an array initializer is not a constant expression, so they are not inlined and behave
   * differently, as described at ATTRS_001.
   */
  public static final int RES_349 = 34;

  /**
   * The first read of any ATTRS_ field initializes the class, which runs every array initializer
   * once, top to bottom. After that, all readers in the same class loader share these array
   * objects. ATTRS_001 holds 29 values in ascending order, so valid indexes run from 0 to 28;
   * reading index 29 throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTRS_001 = {
    2130968650, 2130968657, 2130968658, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902,
    2130968903, 2130968994, 2130969013, 2130969014, 2130969046, 2130969175, 2130969183, 2130969189,
    2130969190, 2130969194, 2130969213, 2130969236, 2130969361, 2130969492, 2130969542, 2130969549,
    2130969550, 2130969671, 2130969675, 2130969811, 2130969825,
  };

  /**
   * A one-element array. Its only value, 16842931, is also the first entry of ATTRS_044, ATTRS_069
   * and ATTRS_102, but each of those is a separate array object. Changing an element in one of
   * them leaves the others as they are.
   */
  public static final int[] ATTRS_002 = {
    16842931,
  };

  /**
   * A one-element array whose value, 16843071, also appears inside ATTRS_027, ATTRS_039 and
   * ATTRS_136. Each of those holds it at a different index, so the same value cannot be reached by
   * one shared position.
   */
  public static final int[] ATTRS_003 = {
    16843071,
  };

  /**
   * An empty array: its length is 0, a for-each loop over it runs zero times, and any indexed read
   * throws ArrayIndexOutOfBoundsException. It is a different object from the empty ATTRS_014, so
   * == between them is false while Arrays.equals is true.
   */
  public static final int[] ATTRS_004 = {
  };

  /**
   * Five of its six values also occur in ATTRS_001; only 2130968813 does not. The shared values
   * sit at different positions, for example 2130969175 is at index 3 here and at index 13 in
   * ATTRS_001. An index that is right for one array is therefore wrong for the other.
   */
  public static final int[] ATTRS_005 = {
    2130968650, 2130968657, 2130968813, 2130969175, 2130969675, 2130969825,
  };

  /**
   * Both values come from the upper band of numbers in this file, above two billion. The lower
   * band holds values between about 16.8 and 16.9 million. Where an array mixes the two bands, the
   * lower values come first.
   */
  public static final int[] ATTRS_006 = {
    2130969073, 2130969220,
  };

  /**
   * Eight entries in ascending order: one lower-band value at index 0, followed by seven
   * upper-band values. Inserting a value anywhere except the end moves every later value one index
   * up.
   */
  public static final int[] ATTRS_007 = {
    16842994, 2130968725, 2130968728, 2130969350, 2130969351, 2130969488, 2130969614, 2130969622,
  };

  /**
   * Holds exactly the same six values, in the same order, as ATTRS_124, but the two are distinct
   * arrays. == between them is false, Arrays.equals is true, and a write into one is not seen
   * through the other.
   */
  public static final int[] ATTRS_008 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };

  /**
   * Its second value, 16843161, is the first value of ATTRS_010 and the only value of ATTRS_125.
   * All three arrays are separate objects.
   */
  public static final int[] ATTRS_009 = {
    16842960, 16843161,
  };

  public static final int[] ATTRS_010 = {
    16843161, 16843849, 16843850, 16843851,
  };

  /**
   * The final modifier fixes only the reference held by the field. An assignment such as
   * ATTRS_011[0] = 5 still compiles and runs, and because every reader shares this one array
   * object, the new value is then seen everywhere. Arrays.copyOf gives a private copy that can be
   * changed without that effect.
   */
  public static final int[] ATTRS_011 = {
    16842964, 16843919, 16844096, 2130969046, 2130969074, 2130969339, 2130969340, 2130969341,
    2130969661,
  };

  public static final int[] ATTRS_012 = {
    2130969652, 2130969653, 2130969657, 2130969658,
  };

  public static final int[] ATTRS_013 = {
    2130969335, 2130969336, 2130969337,
  };

  /**
   * The second empty array, with length 0. An indexed read throws, and code that takes element 0
   * without checking the length fails here.
   */
  public static final int[] ATTRS_014 = {
  };

  /**
   * Four entries: one lower-band value followed by three upper-band values, in ascending order.
   */
  public static final int[] ATTRS_015 = {
    16843033, 2130969640, 2130969808, 2130969809,
  };

  /**
   * 16843074, its first value, also appears in ATTRS_127. The three values after it are
   * consecutive integers, 2130969802 to 2130969804.
   */
  public static final int[] ATTRS_016 = {
    16843074, 2130969802, 2130969803, 2130969804,
  };

  /**
   * All seven values come from the lower band, so every entry is below 17 million. Any code that
   * tests for the upper band would find no match in this array.
   */
  public static final int[] ATTRS_017 = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
  };

  /**
   * Begins with 16842804, as do ATTRS_017, ATTRS_030, ATTRS_087, ATTRS_114, ATTRS_115, ATTRS_134
   * and ATTRS_136. The shared first value does not mean the rest of the contents match.
   */
  public static final int[] ATTRS_018 = {
    16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130969026, 2130969027,
    2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969050, 2130969106,
    2130969142, 2130969151, 2130969264, 2130969343, 2130969717, 2130969772,
  };

  /**
   * Ascending order, with two lower-band values first. It contains 2130968578, the smallest
   * upper-band value in the file, and a long run of consecutive values from 2130968578 to
   * 2130968590.
   */
  public static final int[] ATTRS_019 = {
    16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
    2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
    2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
    2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
    2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968641,
    2130968698, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731,
    2130968760, 2130968771, 2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 2130968832,
    2130968833, 2130968858, 2130968860, 2130968882, 2130968913, 2130969010, 2130969011, 2130969012,
    2130969016, 2130969021, 2130969039, 2130969040, 2130969043, 2130969044, 2130969045, 2130969189,
    2130969207, 2130969346, 2130969347, 2130969348, 2130969349, 2130969352, 2130969353, 2130969354,
    2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969519, 2130969520,
    2130969521, 2130969541, 2130969543, 2130969557, 2130969559, 2130969560, 2130969561, 2130969586,
    2130969587, 2130969588, 2130969589, 2130969632, 2130969633, 2130969682, 2130969740, 2130969742,
    2130969743, 2130969744, 2130969746, 2130969747, 2130969748, 2130969749, 2130969760, 2130969761,
    2130969828, 2130969829, 2130969831, 2130969832, 2130969870, 2130969884, 2130969885, 2130969886,
    2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893,
  };

  /**
   * Twenty-seven entries, all from the upper band, with none from the lower band. The highest two,
   * 2130969868 and 2130969869, are adjacent integers at indexes 25 and 26.
   */
  public static final int[] ATTRS_020 = {
    2130968639, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667,
    2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
    2130968676, 2130968677, 2130969191, 2130969192, 2130969263, 2130969419, 2130969423, 2130969498,
    2130969500, 2130969868, 2130969869,
  };

  public static final int[] ATTRS_021 = {
    16843065, 2130969180, 2130969214, 2130969219, 2130969432, 2130969606, 2130969608, 2130969840,
    2130969843, 2130969850,
  };

  public static final int[] ATTRS_022 = {
    2130968619, 2130968659, 2130969046, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
    2130969097, 2130969098, 2130969184, 2130969428, 2130969491, 2130969511, 2130969513, 2130969514,
    2130969571,
  };

  public static final int[] ATTRS_023 = {
    16843072, 2130968888, 2130969230, 2130969593, 2130969601,
  };

  /**
   * Starts with the same five values as ATTRS_118: 16843039, 16843040, 16843840, 2130968659 and
   * 2130968684. From index 5 on the two arrays differ; here index 5 holds 2130968685, while in
   * ATTRS_118 it holds 2130968915.
   */
  public static final int[] ATTRS_024 = {
    16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687,
    2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969158, 2130969366, 2130969367,
    2130969368, 2130969511, 2130969513, 2130969514, 2130969518, 2130969593, 2130969601, 2130969605,
  };

  /**
   * A single upper-band value. Its length of 1 means only index 0 is valid.
   */
  public static final int[] ATTRS_025 = {
    2130968624,
  };

  public static final int[] ATTRS_026 = {
    2130969556, 2130969604,
  };

  /**
   * Most of its later values (2130968904, 2130968905, 2130968907, 2130968908 and 2130968910) also
   * occur in ATTRS_117. Those five skip 2130968906 and 2130968909, which ATTRS_117 does include.
   */
  public static final int[] ATTRS_027 = {
    16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740,
    2130968904, 2130968905, 2130968907, 2130968908, 2130968910,
  };

  /**
   * Eleven consecutive integers from 2130968742 to 2130968752. So far each entry equals the first
   * value plus its index: ATTRS_028[5] is 2130968742 + 5 = 2130968747. Inserting or removing a
   * value would break that relation for every later index.
   */
  public static final int[] ATTRS_028 = {
    2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749,
    2130968750, 2130968751, 2130968752,
  };

  public static final int[] ATTRS_029 = {
    16843016, 2130968757, 2130968758, 2130968759,
  };

  /**
   * Opens with seven lower-band values, from 16842804 to 16843237, followed by upper-band values
   * in ascending order. The last entry is 2130969777.
   */
  public static final int[] ATTRS_030 = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763, 2130968764,
    2130968768, 2130968769, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777, 2130968778,
    2130968779, 2130968780, 2130968781, 2130968782, 2130968787, 2130968788, 2130968789, 2130968791,
    2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969062,
    2130969181, 2130969195, 2130969199, 2130969573, 2130969593, 2130969601, 2130969611, 2130969762,
    2130969777,
  };

  /**
   * Seven entries. Three of them, 2130968783 to 2130968785, are consecutive, and so are the last
   * two, 2130969623 and 2130969624.
   */
  public static final int[] ATTRS_031 = {
    2130968762, 2130968783, 2130968784, 2130968785, 2130969590, 2130969623, 2130969624,
  };

  public static final int[] ATTRS_032 = {
    2130969215, 2130969217, 2130969218,
  };

  public static final int[] ATTRS_033 = {
    2130968802, 2130968805,
  };

  public static final int[] ATTRS_034 = {
    2130968803, 2130969397, 2130969591,
  };

  /**
   * Twenty-four upper-band values. Among them, 2130969076 to 2130969083 form a run of eight
   * consecutive integers.
   */
  public static final int[] ATTRS_035 = {
    2130968817, 2130968818, 2130968819, 2130968911, 2130969076, 2130969077, 2130969078, 2130969079,
    2130969080, 2130969081, 2130969082, 2130969083, 2130969091, 2130969153, 2130969422, 2130969580,
    2130969582, 2130969662, 2130969811, 2130969813, 2130969814, 2130969821, 2130969824, 2130969827,
  };

  public static final int[] ATTRS_036 = {
    2130969273, 2130969274,
  };

  public static final int[] ATTRS_037 = {
    16843173, 16843551, 16844359, 2130968625, 2130969259,
  };

  public static final int[] ATTRS_038 = {
    16843015, 2130968722, 2130968732, 2130968733,
  };

  /**
   * Begins with 16842948, like ATTRS_040, ATTRS_042, ATTRS_067 and ATTRS_142. It shares long runs
   * of values with ATTRS_042, but the two are not equal: this array contains 2130969293 and
   * 2130969316, and ATTRS_042 has neither.
   */
  public static final int[] ATTRS_039 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631,
    2130968679, 2130968680, 2130968681, 2130968756, 2130968893, 2130968894, 2130969025, 2130969122,
    2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
    2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139,
    2130969140, 2130969171, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
    2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
    2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
    2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
    2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
    2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
    2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
    2130969330, 2130969333, 2130969338, 2130969482, 2130969483, 2130969527, 2130969534, 2130969539,
    2130969551, 2130969552, 2130969553, 2130969853, 2130969855, 2130969857, 2130969875,
  };

  /**
   * Another long array that starts with 16842948 and overlaps ATTRS_039 heavily. It has values of
   * its own, such as 2130968795 to 2130968799 and 16844091 to 16844092, so positions in this array
   * cannot be carried over to ATTRS_039.
   */
  public static final int[] ATTRS_040 = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968679, 2130968680, 2130968681,
    2130968756, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968890, 2130968893,
    2130968894, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
    2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137,
    2130969138, 2130969139, 2130969140, 2130969171, 2130969267, 2130969275, 2130969276, 2130969277,
    2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
    2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
    2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
    2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
    2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
    2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
    2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969334, 2130969338,
  };

  public static final int[] ATTRS_041 = {
    2130968896, 2130969538,
  };

  /**
   * Differs from ATTRS_039 in places, including the lack of 2130969293 and 2130969316, so every
   * value after such a gap sits at a different index than in ATTRS_039, even though both arrays
   * begin the same way.
   */
  public static final int[] ATTRS_042 = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130968628, 2130968631, 2130968679, 2130968680, 2130968681, 2130968756, 2130968889, 2130968893,
    2130968894, 2130969009, 2130969025, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
    2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
    2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969171, 2130969275, 2130969276,
    2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
    2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
    2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
    2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
    2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318,
    2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
    2130969328, 2130969329, 2130969330, 2130969333, 2130969338, 2130969482, 2130969483, 2130969527,
    2130969534, 2130969539, 2130969553, 2130969650, 2130969855, 2130969857,
  };

  public static final int[] ATTRS_043 = {
    2130969258, 2130969660,
  };

  /**
   * Its first value matches ATTRS_002's only value. The last three values, 2130969321, 2130969331
   * and 2130969332, are not consecutive, so the indexes of the values cannot be worked out from
   * their size.
   */
  public static final int[] ATTRS_044 = {
    16842931, 2130969270, 2130969271, 2130969272, 2130969321, 2130969331, 2130969332,
  };

  /**
   * Eleven entries. Between 2130968993 and 2130968995 the value 2130968994 is missing, so the run
   * of consecutive values breaks at index 7.
   */
  public static final int[] ATTRS_045 = {
    2130968638, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995,
    2130968996, 2130968997, 2130969430,
  };

  public static final int[] ATTRS_046 = {
    2130968636, 2130968637, 2130968678, 2130968825, 2130969030, 2130969157, 2130969631, 2130969783,
  };

  public static final int[] ATTRS_047 = {
    2130969046,
  };

  public static final int[] ATTRS_048 = {
    2130968816, 2130969046, 2130969084, 2130969085, 2130969181, 2130969611, 2130969615,
  };

  public static final int[] ATTRS_049 = {
    2130968682, 2130968683,
  };

  /**
   * Begins with 16842766, as do ATTRS_076, ATTRS_090, ATTRS_119 and ATTRS_133. ATTRS_091 holds the
   * same value at index 1 instead of index 0.
   */
  public static final int[] ATTRS_050 = {
    16842766, 2130968659, 2130968660, 2130968697, 2130969046, 2130969062, 2130969099, 2130969100,
    2130969181, 2130969193, 2130969421, 2130969548, 2130969573, 2130969593, 2130969601, 2130969611,
    2130969864,
  };

  /**
   * A one-element array holding 2130968682, the same value as ATTRS_049[0]. It is a separate array
   * and not a view of ATTRS_049, so writes into either one do not reach the other.
   */
  public static final int[] ATTRS_051 = {
    2130968682,
  };

  public static final int[] ATTRS_052 = {
    2130969247, 2130969344,
  };

  /**
   * Seven consecutive integers, from 2130969143 to 2130969149, so ATTRS_053[i] equals 2130969143 +
   * i for i from 0 to 6.
   */
  public static final int[] ATTRS_053 = {
    2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
  };

  public static final int[] ATTRS_054 = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969141, 2130969150, 2130969151, 2130969152,
    2130969862,
  };

  public static final int[] ATTRS_055 = {
    16843017, 16843264, 2130969155,
  };

  public static final int[] ATTRS_056 = {
    16842755, 16842960, 16842961,
  };

  /**
   * Matches ATTRS_056 with its middle value removed. Index 1 therefore holds 16842961 here but
   * 16842960 in ATTRS_056; index 1 means a different value in each array.
   */
  public static final int[] ATTRS_057 = {
    16842755, 16842961,
  };

  /**
   * Twelve lower-band values in ascending order, with no upper-band entries. The last four,
   * 16844048 to 16844051, are consecutive.
   */
  public static final int[] ATTRS_058 = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051,
  };

  public static final int[] ATTRS_059 = {
    16843173, 16844052,
  };

  public static final int[] ATTRS_060 = {
    2130968627, 2130968694, 2130968716, 2130968912, 2130968983, 2130969208, 2130969209, 2130969210,
    2130969211, 2130969509, 2130969575, 2130969576, 2130969577, 2130969877,
  };

  public static final int[] ATTRS_061 = {
    2130969366, 2130969367, 2130969368, 2130969511, 2130969513, 2130969514, 2130969516, 2130969518,
  };

  public static final int[] ATTRS_062 = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968987, 2130969156, 2130969482, 2130969484, 2130969853, 2130969855,
    2130969857,
  };

  /**
   * Has 21 entries, as ATTRS_065 does, but the two differ in one value. This array has 2130969883
   * and lacks 2130969878, so 2130969879 sits at index 16 here and at index 17 in ATTRS_065.
   */
  public static final int[] ATTRS_063 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968987, 2130969156, 2130969482, 2130969484, 2130969855, 2130969857, 2130969879,
    2130969880, 2130969881, 2130969882, 2130969883,
  };

  public static final int[] ATTRS_064 = {
    2130968987, 2130969025, 2130969156, 2130969256, 2130969484, 2130969527, 2130969529, 2130969530,
    2130969531, 2130969532, 2130969625, 2130969855,
  };

  /**
   * The companion to ATTRS_063: it has 2130969878 at index 16, which moves 2130969879 to
   * 2130969882 one place later than in ATTRS_063. Its first ten values and the values at indexes
   * 10 to 15 match ATTRS_063 position by position.
   */
  public static final int[] ATTRS_065 = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968987, 2130969156, 2130969482, 2130969484, 2130969855, 2130969857, 2130969878,
    2130969879, 2130969880, 2130969881, 2130969882,
  };

  public static final int[] ATTRS_066 = {
    2130969156, 2130969484, 2130969485, 2130969486, 2130969501, 2130969503, 2130969504, 2130969859,
    2130969860, 2130969861, 2130969872, 2130969873, 2130969874,
  };

  /**
   * Starts with 16842948 and then runs through many of the same upper-band values as ATTRS_039 and
   * ATTRS_040. It ends with values of its own, 2130969420 to 2130969435, that those arrays lack.
   */
  public static final int[] ATTRS_067 = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130968679, 2130968680, 2130968681, 2130968756, 2130968893, 2130968894, 2130969171, 2130969275,
    2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
    2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
    2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
    2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
    2130969308, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
    2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325,
    2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969338, 2130969420,
    2130969425, 2130969431, 2130969435,
  };

  public static final int[] ATTRS_068 = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130969014, 2130969019, 2130969426, 2130969609,
  };

  public static final int[] ATTRS_069 = {
    16842931, 16842996, 16842997, 16843137,
  };

  public static final int[] ATTRS_070 = {
    2130969212, 2130969216, 2130969849,
  };

  public static final int[] ATTRS_071 = {
    16843436, 16843437,
  };

  public static final int[] ATTRS_072 = {
    2130968652, 2130968653, 2130968654, 2130968655, 2130968659,
  };

  public static final int[] ATTRS_073 = {
    2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
  };

  public static final int[] ATTRS_074 = {
    16843296, 16843916, 2130969038, 2130969618, 2130969619, 2130969620, 2130969621,
  };

  public static final int[] ATTRS_075 = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968921,
    2130969046, 2130969194, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969573,
    2130969593, 2130969601, 2130969663, 2130969664, 2130969826,
  };

  public static final int[] ATTRS_076 = {
    16842766, 2130968761, 2130969590, 2130969624,
  };

  /**
   * Holds 2130969896, the largest value in the file. That leaves only 2147483647 - 2130969896 =
   * 16513751 of room below Integer.MAX_VALUE, so adding a larger amount to this entry in int
   * arithmetic wraps around to a negative number.
   */
  public static final int[] ATTRS_077 = {
    16843277, 2130968659, 2130968998, 2130968999, 2130969000, 2130969001, 2130969497, 2130969558,
    2130969894, 2130969895, 2130969896,
  };

  public static final int[] ATTRS_078 = {
    16843191, 16843192, 16843193, 16843194, 2130969228, 2130969240, 2130969241, 2130969248,
    2130969249, 2130969254,
  };

  public static final int[] ATTRS_079 = {
    16843237, 2130968737, 2130968763, 2130968765, 2130968766, 2130968767, 2130968768, 2130969573,
    2130969593, 2130969601, 2130969654, 2130969663, 2130969664,
  };

  public static final int[] ATTRS_080 = {
    16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968755, 2130968770,
    2130969063, 2130969070, 2130969866,
  };

  public static final int[] ATTRS_081 = {
    2130969655, 2130969656,
  };

  public static final int[] ATTRS_082 = {
    2130969015, 2130969017, 2130969018, 2130969020, 2130969265,
  };

  public static final int[] ATTRS_083 = {
    2130968732, 2130969866,
  };

  /**
   * The pair 2130969593 and 2130969601 also occurs together, in the same order, inside ATTRS_023,
   * ATTRS_024, ATTRS_030, ATTRS_075, ATTRS_102, ATTRS_117 and ATTRS_118, each time at a different
   * index.
   */
  public static final int[] ATTRS_084 = {
    2130969593, 2130969601,
  };

  public static final int[] ATTRS_085 = {
    2130969787, 2130969788, 2130969789, 2130969790, 2130969844, 2130969845, 2130969846,
  };

  public static final int[] ATTRS_086 = {
    16843958, 16844159, 2130969343,
  };

  /**
   * Differs from ATTRS_086 only at index 0, where it holds 16842804 instead of 16843958. Indexes 1
   * and 2 hold the same two values in both arrays.
   */
  public static final int[] ATTRS_087 = {
    16842804, 16844159, 2130969343,
  };

  public static final int[] ATTRS_088 = {
    2130968659, 2130968804, 2130969257,
  };

  public static final int[] ATTRS_089 = {
    2130969362, 2130969364, 2130969491, 2130969672, 2130969812,
  };

  public static final int[] ATTRS_090 = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
  };

  public static final int[] ATTRS_091 = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968897,
    2130969200, 2130969201, 2130969499, 2130969607, 2130969834,
  };

  public static final int[] ATTRS_092 = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969547, 2130969665,
  };

  /**
   * Six consecutive integers, from 2130969436 to 2130969441, so ATTRS_093[i] equals 2130969436 + i
   * for i from 0 to 5.
   */
  public static final int[] ATTRS_093 = {
    2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
  };

  public static final int[] ATTRS_094 = {
    2130968628, 2130968631, 2130969025, 2130969481, 2130969483, 2130969527, 2130969551, 2130969552,
    2130969553, 2130969855,
  };

  public static final int[] ATTRS_095 = {
    2130969502, 2130969505,
  };

  public static final int[] ATTRS_096 = {
    2130968634, 2130968984, 2130969267, 2130969442, 2130969482, 2130969612,
  };

  public static final int[] ATTRS_097 = {
    2130969002, 2130969268,
  };

  public static final int[] ATTRS_098 = {
    2130969714, 2130969715, 2130969716,
  };

  public static final int[] ATTRS_099 = {
    16843093, 16843097, 16843173, 2130969365, 2130969593,
  };

  public static final int[] ATTRS_100 = {
    2130968614, 2130968659, 2130969046, 2130969226, 2130969227, 2130969232, 2130969233, 2130969237,
    2130969238, 2130969239, 2130969251, 2130969252, 2130969253, 2130969254, 2130969262, 2130969427,
  };

  public static final int[] ATTRS_101 = {
    2130969174, 2130969235, 2130969429, 2130969511, 2130969516, 2130969518, 2130969593, 2130969601,
  };

  public static final int[] ATTRS_102 = {
    16842931, 16842964, 16842973, 16843039, 2130968700, 2130969017, 2130969018, 2130969036,
    2130969046, 2130969174, 2130969227, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234,
    2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
    2130969250, 2130969252, 2130969254, 2130969255, 2130969427, 2130969593, 2130969601, 2130969666,
    2130969667, 2130969668, 2130969669, 2130969835,
  };

  public static final int[] ATTRS_103 = {
    2130968801, 2130969713,
  };

  public static final int[] ATTRS_104 = {
    2130968640, 2130969022, 2130969023, 2130969024, 2130969342, 2130969416, 2130969424, 2130969487,
    2130969495, 2130969507, 2130969574, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639,
    2130969836, 2130969837, 2130969838,
  };

  public static final int[] ATTRS_105 = {
    16843126, 16843465, 2130969508,
  };

  /**
   * A single-element array. Like the other one-element arrays, only index 0 is valid.
   */
  public static final int[] ATTRS_106 = {
    2130969651,
  };

  public static final int[] ATTRS_107 = {
    16842972, 16843551, 2130969309, 2130969482, 2130969875,
  };

  public static final int[] ATTRS_108 = {
    2130969397,
  };

  public static final int[] ATTRS_109 = {
    2130969433, 2130969867,
  };

  public static final int[] ATTRS_110 = {
    2130969510, 2130969517,
  };

  public static final int[] ATTRS_111 = {
    16842948, 16842987, 16842993, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
    2130969269, 2130969572, 2130969630, 2130969641,
  };

  public static final int[] ATTRS_112 = {
    2130969221,
  };

  public static final int[] ATTRS_113 = {
    2130968689,
  };

  public static final int[] ATTRS_114 = {
    16842804, 16843087, 16843088, 2130968659, 2130969003, 2130969005, 2130969046, 2130969154,
    2130969182, 2130969491, 2130969663, 2130969664, 2130969810,
  };

  public static final int[] ATTRS_115 = {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630,
    2130968642, 2130968649, 2130968659, 2130968806, 2130968887, 2130969004, 2130969159, 2130969174,
    2130969182, 2130969202, 2130969266, 2130969554, 2130969555, 2130969583, 2130969584, 2130969585,
    2130969670, 2130969679, 2130969865, 2130969876,
  };

  public static final int[] ATTRS_116 = {
    2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923, 2130968924,
    2130968925, 2130968926,
  };

  public static final int[] ATTRS_117 = {
    2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969593,
    2130969601, 2130969663, 2130969664,
  };

  public static final int[] ATTRS_118 = {
    16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968915, 2130969593, 2130969601,
  };

  public static final int[] ATTRS_119 = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969172, 2130969173, 2130969260, 2130969261,
    2130969434, 2130969784, 2130969785, 2130969786, 2130969791, 2130969792, 2130969793, 2130969797,
    2130969798, 2130969799, 2130969800, 2130969801, 2130969805, 2130969806, 2130969807, 2130969840,
    2130969841, 2130969842, 2130969847, 2130969848, 2130969849,
  };

  public static final int[] ATTRS_120 = {
    2130969627, 2130969628, 2130969629,
  };

  public static final int[] ATTRS_121 = {
    16843039, 2130968612, 2130968632, 2130968656, 2130968659, 2130968660, 2130969046, 2130969417,
    2130969593, 2130969601,
  };

  public static final int[] ATTRS_122 = {
    16842930, 16843126, 16843131, 16843362, 2130969542,
  };

  public static final int[] ATTRS_123 = {
    16842960, 2130968895,
  };

  /**
   * Has the same contents as ATTRS_008 but is a separate array, created after it because class
   * initialization runs the initializers in declaration order. Comparing the two with == gives
   * false.
   */
  public static final int[] ATTRS_124 = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
  };

  public static final int[] ATTRS_125 = {
    16843161,
  };

  public static final int[] ATTRS_126 = {
    2130969006,
  };

  public static final int[] ATTRS_127 = {
    16843044, 16843045, 16843074, 2130969613, 2130969634, 2130969680, 2130969681, 2130969683,
    2130969794, 2130969795, 2130969796, 2130969839, 2130969851, 2130969852,
  };

  public static final int[] ATTRS_128 = {
    2130969866,
  };

  public static final int[] ATTRS_129 = {
    16842754, 16842994, 16843087,
  };

  /**
   * Consecutive from 2130969684 up to 2130969705, but 2130969706 and 2130969709 are missing.
   * ATTRS_130[i] equals 2130969684 + i only while i is at most 21; index 22 holds 2130969707, not
   * 2130969706.
   */
  public static final int[] ATTRS_130 = {
    2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
    2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699,
    2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969707, 2130969708,
    2130969710, 2130969711, 2130969712,
  };

  public static final int[] ATTRS_131 = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130969142, 2130969151, 2130969717, 2130969772,
  };

  public static final int[] ATTRS_132 = {
    2130969767,
  };

  /**
   * Begins with 16842766 and ends with 2130969676 to 2130969678. Between those sit several runs of
   * consecutive values, among them 2130968705 to 2130968715 and 2130969052 to 2130969059, in
   * ascending order.
   */
  public static final int[] ATTRS_133 = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706,
    2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
    2130968715, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968985,
    2130968986, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
    2130969059, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969071,
    2130969072, 2130969075, 2130969176, 2130969177, 2130969178, 2130969179, 2130969185, 2130969186,
    2130969187, 2130969188, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969535,
    2130969536, 2130969537, 2130969544, 2130969545, 2130969546, 2130969593, 2130969601, 2130969643,
    2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969676, 2130969677,
    2130969678,
  };

  public static final int[] ATTRS_134 = {
    16842804, 2130969060, 2130969061,
  };

  /**
   * Thirty entries that overlap ATTRS_001 at 2130968898 to 2130968903 and at 2130969811. Those
   * shared values sit at different indexes in the two arrays.
   */
  public static final int[] ATTRS_135 = {
    16842927, 16843072, 2130968723, 2130968814, 2130968815, 2130968898, 2130968899, 2130968900,
    2130968901, 2130968902, 2130968903, 2130969361, 2130969363, 2130969418, 2130969427, 2130969489,
    2130969490, 2130969542, 2130969671, 2130969673, 2130969674, 2130969811, 2130969815, 2130969816,
    2130969817, 2130969818, 2130969819, 2130969820, 2130969822, 2130969823,
  };

  public static final int[] ATTRS_136 = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659, 2130969610,
  };

  public static final int[] ATTRS_137 = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130969853,
  };

  public static final int[] ATTRS_138 = {
    16842960, 2130968648, 2130968891, 2130968892, 2130969041, 2130969268, 2130969479, 2130969527,
    2130969642, 2130969854, 2130969856,
  };

  public static final int[] ATTRS_139 = {
    2130968895, 2130969567, 2130969568, 2130969569, 2130969570,
  };

  public static final int[] ATTRS_140 = {
    16842752, 16842970, 2130969512, 2130969515, 2130969782,
  };

  public static final int[] ATTRS_141 = {
    16842964, 2130968659, 2130968660,
  };

  /**
   * Holds only 16842948, the value that begins ATTRS_039, ATTRS_040, ATTRS_042 and ATTRS_067. All
   * of these are separate arrays.
   */
  public static final int[] ATTRS_142 = {
    16842948,
  };

  /**
   * The last array declared, so it is the last one created when the class is initialized. It holds
   * three lower-band values in ascending order, of which 16842994 and 16842995 are adjacent
   * integers.
   */
  public static final int[] ATTRS_143 = {
    16842960, 16842994, 16842995,
  };

}
