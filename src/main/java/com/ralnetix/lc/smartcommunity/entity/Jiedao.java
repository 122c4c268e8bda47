package com.ralnetix.lc.smartcommunity.entity;

public class Jiedao extends City {
}
