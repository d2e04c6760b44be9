package de.cyrilin.app.guihelper;

public final class R
{

	public static abstract class attr
	{
		public static final int numberPickerStyle = 0x7f0403bc;
	}


	public static abstract class drawable
	{
		public static final int transparent = 0x7f0802f2;
	}


	public static abstract class id
	{
		public static final int area_buttons = 0x7f090081;
		public static final int area_circles = 0x7f090083;
		public static final int buttonDialogNegative2 = 0x7f0900cf;
		public static final int buttonDialogPositive2 = 0x7f0900d1;
		public static final int customArea = 0x7f09011f;
		public static final int gallery_linearLayout = 0x7f0901f8;
		public static final int gallery_scrollview = 0x7f0901f9;
		public static final int np__decrement = 0x7f090411;
		public static final int np__increment = 0x7f090412;
		public static final int np__numberpicker_input = 0x7f090413;
		public static final int switcher = 0x7f090542;
		public static final int textViewMessage = 0x7f09055c;
		public static final int textViewTitle = 0x7f09055d;
	}


	public static abstract class layout
	{
		public static final int custom_dialog_view = 0x7f0c0045;
		public static final int dialog_alert = 0x7f0c0056;
		public static final int recycler_view_item = 0x7f0c015b;
		public static final int view_horizontal_gallery = 0x7f0c017b;
	}


	public static abstract class style
	{
		public static final int ContextDialog = 0x7f140130;
		public static final int CustomShowcaseTheme = 0x7f140131;
	}


	public static abstract class styleable
	{
		public static final int NumberPicker_internalLayout = 0x00000000;
		public static final int NumberPicker_internalMaxHeight = 0x00000001;
		public static final int NumberPicker_internalMaxWidth = 0x00000002;
		public static final int NumberPicker_internalMinHeight = 0x00000003;
		public static final int NumberPicker_internalMinWidth = 0x00000004;
		public static final int NumberPicker_nextArrow = 0x00000005;
		public static final int NumberPicker_pickerTextColor = 0x00000006;
		public static final int NumberPicker_pickerTextSize = 0x00000007;
		public static final int NumberPicker_prevArrow = 0x00000008;
		public static final int NumberPicker_selectionDivider = 0x00000009;
		public static final int NumberPicker_selectionDividerHeight = 0x0000000a;
		public static final int NumberPicker_selectionDividersDistance = 0x0000000b;
		public static final int NumberPicker_solidColor = 0x0000000c;
		public static final int NumberPicker_virtualButtonPressedDrawable = 0x0000000d;
		public static final int RecyclerViewPager_rvp_flingFactor = 0x00000000;
		public static final int RecyclerViewPager_rvp_singlePageFling = 0x00000001;
		public static final int RecyclerViewPager_rvp_triggerOffset = 0x00000002;
		public static final int[] ActionBar = { 0x7f04004e, 0x7f040055, 0x7f040056, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f04017a, 0x7f04019b, 0x7f04019c, 0x7f0401c3, 0x7f040248, 0x7f040250, 0x7f040257, 0x7f040258, 0x7f04025d, 0x7f040272, 0x7f040290, 0x7f040311, 0x7f0403b2, 0x7f0403f3, 0x7f040408, 0x7f040409, 0x7f0404a8, 0x7f0404ac, 0x7f040547, 0x7f040555 };
		public static final int[] ActionBarLayout = { 0x010100b3 };
		public static final int[] ActionMenuItemView = { 0x0101013f };
		public static final int[] ActionMode = { 0x7f04004e, 0x7f040055, 0x7f0400f6, 0x7f040248, 0x7f0404ac, 0x7f040555 };
		public static final int[] ActivityChooserView = { 0x7f0401e5, 0x7f040278 };
		public static final int[] AlertDialog = { 0x010100f2, 0x7f040099, 0x7f04009d, 0x7f040306, 0x7f040307, 0x7f0403ad, 0x7f040460, 0x7f04046c };
		public static final int[] AppCompatImageView = { 0x01010119, 0x7f040488, 0x7f040544, 0x7f040545 };
		public static final int[] AppCompatSeekBar = { 0x01010142, 0x7f04053e, 0x7f04053f, 0x7f040540 };
		public static final int[] AppCompatTextHelper = { 0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393 };
		public static final int[] AppCompatTextView = { 0x01010034, 0x7f040048, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f0401a9, 0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1, 0x7f0401c7, 0x7f04020b, 0x7f04022f, 0x7f040239, 0x7f0402ac, 0x7f0402ff, 0x7f0404ed, 0x7f040524 };
		public static final int[] AppCompatTheme = { 0x01010057, 0x010100ae, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023, 0x7f040028, 0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f04002f, 0x7f040046, 0x7f04007d, 0x7f040090, 0x7f040091, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f04009f, 0x7f0400a0, 0x7f0400c0, 0x7f0400cb, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f040124, 0x7f040126, 0x7f04013d, 0x7f04015c, 0x7f040192, 0x7f040197, 0x7f040198, 0x7f04019e, 0x7f0401a3, 0x7f0401b5, 0x7f0401b6, 0x7f0401bf, 0x7f0401c0, 0x7f0401c2, 0x7f040257, 0x7f04026b, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040308, 0x7f040309, 0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f0403d2, 0x7f0403d3, 0x7f0403d4, 0x7f0403f2, 0x7f0403f4, 0x7f040410, 0x7f040412, 0x7f040413, 0x7f040414, 0x7f04043a, 0x7f04043f, 0x7f040442, 0x7f040443, 0x7f040479, 0x7f04047a, 0x7f0404c4, 0x7f040504, 0x7f040506, 0x7f040507, 0x7f040508, 0x7f04050a, 0x7f04050b, 0x7f04050c, 0x7f04050d, 0x7f040518, 0x7f040519, 0x7f040558, 0x7f040559, 0x7f04055b, 0x7f04055c, 0x7f040587, 0x7f040599, 0x7f04059a, 0x7f04059b, 0x7f04059c, 0x7f04059d, 0x7f04059e, 0x7f04059f, 0x7f0405a0, 0x7f0405a1, 0x7f0405a2 };
		public static final int[] ButtonBarLayout = { 0x7f040033 };
		public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f040153, 0x7f040154, 0x7f040156, 0x7f040157, 0x7f040159 };
		public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f040034, 0x7f0402a8 };
		public static final int[] CompoundButton = { 0x01010107, 0x7f040095, 0x7f0400a3, 0x7f0400a4 };
		public static final int[] CoordinatorLayout = { 0x7f0402a7, 0x7f04049c };
		public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402e6, 0x7f0402f1, 0x7f0402f2 };
		public static final int[] CustomTheme = { 0x7f040463 };
		public static final int[] DrawerArrowToggle = { 0x7f040042, 0x7f040043, 0x7f040068, 0x7f040103, 0x7f0401ad, 0x7f040240, 0x7f040478, 0x7f04052f };
		public static final int[] FontFamily = { 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237 };
		public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04022e, 0x7f040238, 0x7f040239, 0x7f04023a, 0x7f040578 };
		public static final int[] LinearLayoutCompat = { 0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f04019c, 0x7f0401a1, 0x7f04035a, 0x7f04045b };
		public static final int[] LinearLayoutCompat_Layout = { 0x010100b3, 0x010100f4, 0x010100f5, 0x01010181 };
		public static final int[] ListPopupWindow = { 0x010102ac, 0x010102ad };
		public static final int[] MenuGroup = { 0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0 };
		public static final int[] MenuItem = { 0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f040010, 0x7f040024, 0x7f040026, 0x7f040035, 0x7f04014c, 0x7f040264, 0x7f040265, 0x7f0403bd, 0x7f040459, 0x7f04055e };
		public static final int[] MenuView = { 0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f040404, 0x7f0404a2 };
		public static final int[] NumberPicker = { 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f0403b9, 0x7f0403e3, 0x7f0403e4, 0x7f040406, 0x7f040444, 0x7f040445, 0x7f040446, 0x7f040475, 0x7f04058c };
		public static final int[] PopupWindow = { 0x01010176, 0x010102c9, 0x7f0403c8 };
		public static final int[] PopupWindowBackgroundState = { 0x7f040493 };
		public static final int[] RecycleListView = { 0x7f0403ca, 0x7f0403d0 };
		public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f0402b2, 0x7f040427, 0x7f040476, 0x7f040489 };
		public static final int[] RecyclerViewPager = { 0x7f04042d, 0x7f04042e, 0x7f04042f };
		public static final int[] SearchView = { 0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f040039, 0x7f04003a, 0x7f040047, 0x7f0400ef, 0x7f040142, 0x7f040189, 0x7f040242, 0x7f040247, 0x7f04024f, 0x7f040266, 0x7f0402af, 0x7f04040d, 0x7f04040e, 0x7f040437, 0x7f040438, 0x7f040439, 0x7f0404a7, 0x7f0404b0, 0x7f04057d, 0x7f040590 };
		public static final int[] ShowcaseView = { 0x7f0404b4, 0x7f0404b5, 0x7f0404b6, 0x7f0404b7, 0x7f0404b8, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb, 0x7f0404bc, 0x7f0404bd };
		public static final int[] Spinner = { 0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0403f3 };
		public static final int[] SwipeLayout = { 0x7f0401a7, 0x7f04025b, 0x7f040462, 0x7f040586 };
		public static final int[] SwitchCompat = { 0x01010124, 0x01010125, 0x01010142, 0x7f04045f, 0x7f040482, 0x7f0404c0, 0x7f0404c1, 0x7f0404c6, 0x7f040538, 0x7f040539, 0x7f04053a, 0x7f040563, 0x7f04056d, 0x7f04056e };
		public static final int[] TextAppearance = { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04022f, 0x7f040239, 0x7f0404ed, 0x7f040524 };
		public static final int[] Toolbar = { 0x010100af, 0x01010140, 0x7f040097, 0x7f0400f8, 0x7f0400f9, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040311, 0x7f040313, 0x7f040353, 0x7f04036c, 0x7f0403af, 0x7f0403b0, 0x7f0403f3, 0x7f0404a8, 0x7f0404aa, 0x7f0404ab, 0x7f040547, 0x7f04054b, 0x7f04054c, 0x7f04054d, 0x7f04054e, 0x7f04054f, 0x7f040550, 0x7f040552, 0x7f040553 };
		public static final int[] View = { 0x01010000, 0x010100da, 0x7f0403cc, 0x7f0403cf, 0x7f04052e };
		public static final int[] ViewBackgroundHelper = { 0x010100d4, 0x7f040057, 0x7f040058 };
		public static final int[] ViewStubCompat = { 0x010100d0, 0x010100f2, 0x010100f3 };
		public static final int[] superrecyclerview = { 0x7f0402e9, 0x7f0402f4, 0x7f0402f6, 0x7f040315, 0x7f04041a, 0x7f04041b, 0x7f04041c, 0x7f04041d, 0x7f04041e, 0x7f04041f, 0x7f040436 };
	}
}
