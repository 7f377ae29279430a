package com.calsanix.quotes.Models;

/** A section of the recent/timeline lists (Constants.sectionList); nothing reads its members. */
public class Section {
}
