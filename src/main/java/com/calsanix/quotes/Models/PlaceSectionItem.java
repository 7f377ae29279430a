package com.calsanix.quotes.Models;

/** An item of Global.PlaceSectionItemList; nothing reads its members. */
public class PlaceSectionItem {
}
