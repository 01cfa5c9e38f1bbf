package com.welbedor.xbwawa.games;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity with no members of its own; all of its behavior comes from AppCompatActivity.
 */
public class UnityHolderActivity extends AppCompatActivity
{
}
