/*
 * Migrates an app's SQLite database from an older schema version. upgrade runs a series of steps
 * inside one transaction, each gated on oldVersion being below its threshold, so a database
 * several versions behind receives every later step in order. All SQL text, table names, column
 * names and log text are taken by index from the strings table, which the static initializer
 * builds once. For versions below 15, rebuildGroupMembers turns each group row's JSON id sets into
 * rows of a per-group member table. columnExists lets the version-7 step run only when a given
 * column is absent.
 */
package cn.zensaro.biz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.biz.model.GroupMemberRecord;
import cn.zensaro.biz.storage.GroupMemberTables;
import cn.zensaro.biz.util.IdListLoader;
import cn.zensaro.core.context.ContextProvider;
import cn.zensaro.support.google.gson.reflect.TypeToken;
import cn.zensaro.util.json.JsonUtils;
import cn.zensaro.util.log.Logger;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseUpgrader {
   /**
    * Filled only by the static block and read by fixed index everywhere below, so the order of the
    * encoded entries must stay matched to those indices.
    */
   public static final String[] strings;

   static {
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      // Same length as the source array, so strings[i] always corresponds to encoded entry i.
      String[] decoded = new String[encoded.length];
      // each character is XORed with a five-value key that repeats along the string
      for(int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for(int position = 0; position < chars.length; position++) {
            int key;
            // The key depends only on position mod 5, so position 7 gives 7 % 5 = 2 and key 54.
            // XOR with the same key restores the input, so the same table serves both directions.
            switch(position % 5) {
               case 0:
                  key = 97;
                  break;
               case 1:
                  key = 111;
                  break;
               case 2:
                  key = 54;
                  break;
               case 3:
                  key = 6;
                  break;
               default:
                  key = 117;
                  break;
            }
            chars[position] = (char) (chars[position] ^ key);
         }
         decoded[index] = new String(chars).intern();
      }
      strings = decoded;
   }

   /**
    * Thresholds are strict "below N" checks, so oldVersion 10 skips the 5, 6, 7 and 9 steps but
    * runs those for 12, 13, 14 and 15. An exception in any step skips setTransactionSuccessful,
    * and endTransaction then rolls back every step.
    */
   public static void upgrade(SQLiteDatabase database, int oldVersion) {
      try {
         database.beginTransaction();
         if(5 > oldVersion) {
            database.execSQL(strings[6]);
            if(4 >= oldVersion) {
               // No selection is given, so every row of the table is read, fetching only the id
               // column and the JSON list column.
               Cursor cursor = database.query(strings[8], new String[]{strings[1], strings[7]}, null, null, null, null, null);
               if(cursor != null && cursor.getCount() > 0) {
                  try {
                     // One ContentValues is reused across rows; each put replaces the single key,
                     // so no value carries over from the previous group.
                     ContentValues values = new ContentValues();
                     TypeToken<List<Long>> idListType = new TypeToken<List<Long>>() {};

                     // rewrite the stored member list of every group row
                     while(cursor.moveToNext()) {
                        long groupId = cursor.getLong(cursor.getColumnIndex(strings[1]));
                        List<Long> storedIds = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex(strings[7])), idListType);
                        List<Long> loadedIds = IdListLoader.loadIds(database, storedIds, ContextProvider.getContext());
                        values.put(strings[7], JsonUtils.toJson(loadedIds));
                        // The where clause is bound to this row's group id, so only rows with that
                        // id get the rewritten list.
                        database.update(strings[8], values, strings[11], new String[]{String.valueOf(groupId)});
                     }
                  } finally {
                     cursor.close();
                  }
               } else if(cursor != null) {
                  cursor.close();
               }
            }
         }

         if(6 > oldVersion) {
            database.execSQL(strings[10]);
         }

         // The column check keeps this statement from running again when the column is already
         // there.
         if(7 > oldVersion && !columnExists(database, strings[8], strings[9])) {
            database.execSQL(strings[0]);
         }

         if(9 > oldVersion) {
            database.execSQL(strings[2]);
         }

         if(12 > oldVersion) {
            database.execSQL(strings[3]);
         }

         if(13 > oldVersion) {
            database.execSQL(strings[4]);
         }

         if(14 > oldVersion) {
            database.execSQL(strings[5]);
         }

         // rebuildGroupMembers repeats the same version check, so it can also be called on its
         // own.
         if(15 > oldVersion) {
            rebuildGroupMembers(oldVersion, database);
         }

         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   /**
    * Sets built from JSON drop duplicate ids, and a null set is skipped. The LinkedHashMap keeps
    * the member set's iteration order for insertion. Ids in the owner, keeper or silenced data
    * that are not in the member set are ignored.
    */
   public static void rebuildGroupMembers(int oldVersion, SQLiteDatabase database) {
      if(15 > oldVersion) {
         String[] columns = new String[]{strings[1], strings[19], strings[7], strings[17], strings[18]};
         Cursor cursor = database.query(strings[8], columns, null, null, null, null, null);
         if(cursor != null && cursor.getCount() > 0) {
            try {
               // move the members of every group into a table of its own
               while(cursor.moveToNext()) {
                  long groupId = cursor.getLong(cursor.getColumnIndex(strings[1]));
                  long ownerId = cursor.getLong(cursor.getColumnIndex(strings[19]));
                  Set<Long> memberIds = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex(strings[7])), new TypeToken<Set<Long>>() {});
                  Set<Long> keeperIds = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex(strings[18])), new TypeToken<Set<Long>>() {});
                  Set<Long> silencedIds = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex(strings[17])), new TypeToken<Set<Long>>() {});
                  Map<Long, GroupMemberRecord> members = new LinkedHashMap<>();
                  if(memberIds != null) {
                     for(long memberId : memberIds) {
                        // Each member starts with 0 as the second constructor value; only the
                        // owner and keepers get a type set below.
                        GroupMemberRecord member = new GroupMemberRecord(memberId, 0L);
                        members.put(member.getUid(), member);
                     }
                  }

                  if(members.containsKey(ownerId)) {
                     members.get(ownerId).setType(GroupMemberInfo.Type.group_owner.getValue());
                  }

                  if(keeperIds != null) {
                     // Keepers are applied after the owner, so an id that is both owner and keeper
                     // ends with the keeper type. The silenced flag is set separately and never
                     // changes the type.
                     for(long keeperId : keeperIds) {
                        if(members.containsKey(keeperId)) {
                           members.get(keeperId).setType(GroupMemberInfo.Type.group_keeper.getValue());
                        }
                     }
                  }

                  if(silencedIds != null) {
                     for(long silencedId : silencedIds) {
                        if(members.containsKey(silencedId)) {
                           members.get(silencedId).setSilenced(true);
                        }
                     }
                  }

                  String tableName = GroupMemberTables.getTableName(groupId);
                  database.execSQL(SqlStatements.createGroupMemberTable(tableName));
                  for(GroupMemberRecord member : members.values()) {
                     // With CONFLICT_IGNORE, a row that conflicts with an existing one is skipped
                     // and the earlier row kept, instead of the insert failing and aborting the
                     // transaction.
                     database.insertWithOnConflict(tableName, null, GroupMemberTables.toContentValues(member), SQLiteDatabase.CONFLICT_IGNORE);
                  }
               }
            } finally {
               cursor.close();
            }
            // The cursor is already closed in finally. The code below closes only a cursor that
            // returned no rows.
            return;
         }

         if(cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Binds the table and column as query arguments and returns true when the query yields at least
    * one row. Any exception is logged and leaves the result false. The cursor is closed in every
    * case, and the outcome is logged at debug level.
    */
   public static boolean columnExists(SQLiteDatabase database, String table, String column) {
      boolean exists = false;
      Cursor cursor = null;

      try {
         cursor = database.rawQuery(strings[15], new String[]{table, "" + column + ""});
         if(cursor != null && cursor.moveToFirst()) {
            exists = true;
         }
      } catch (Exception e) {
         Logger.warn(strings[16], strings[13] + e.getMessage());
      } finally {
         if(cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }

      Logger.debug(strings[16], strings[12] + column + strings[14] + exists);
      return exists;
   }
}
